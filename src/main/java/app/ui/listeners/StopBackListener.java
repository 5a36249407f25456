/*
 * Handles two clicks by kind code: code 0 stops playback on the audio screen, and any other code
 * closes the about screen. Both dim the tapped view to 0.5 and post a DispatchRunnable with code 1
 * for 100 ms later before acting.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valnozo.lite.Audio.AudioHome;
import com.valnozo.lite.R;
import com.valnozo.lite.about.AboutUs;
import com.valnozo.lite.base.BaseActivity;

import app.quran.ui.DispatchRunnable;

public final class StopBackListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public StopBackListener(final BaseActivity activity, final int n) {
        this.kind = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // Any kind other than 0 lands here, so the activity must be an AboutUs.
            default: {
                final AboutUs aboutUs = (AboutUs)this.activity;
                final ImageView backView = (ImageView)aboutUs.findViewCached(R.id.back);
                DelayedViewTask.postDelayedTask(backView, 1, ImageFadeHelper.fadeImage("back", backView, 0.5f), 100L);
                aboutUs.finish();
                return;
            }
            case 0: {
                final AudioHome audioHome = (AudioHome)this.activity;
                final View stopView = (RelativeLayout)audioHome.findViewCached(R.id.stop);
                stopView.setAlpha(0.5f);
                // stopPlayback runs at once and does not wait for this posted task.
                new Handler().postDelayed(new DispatchRunnable(stopView, 1), 100L);
                audioHome.stopPlayback();
                return;
            }
        }
    }
}
