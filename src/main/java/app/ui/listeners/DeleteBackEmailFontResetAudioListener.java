/*
 * Dispatches a click by its kind code to one of five actions. Code 3 resets the dream tafsir font
 * size, code 2 opens an email chooser from the about screen, and code 1 leaves the Quran home
 * screen. Code 0 asks whether to delete all audio downloads, and any other code opens the audio
 * screen from the main screen. The code decides which activity subclass the shared BaseActivity is
 * cast to, and several actions post a DispatchRunnable with code 1 on a fresh Handler after 100
 * ms.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnozo.lite.Audio.AudioHome;
import com.valnozo.lite.Quran.QuranHome;
import com.valnozo.lite.R;
import com.valnozo.lite.about.AboutUs;
import com.valnozo.lite.base.BaseActivity;
import com.valnozo.lite.dreams.DreamTafsir;
import com.valnozo.lite.main.MainActivity;

import app.quran.ui.DispatchRunnable;
import app.settings.AppPreferences;
import app.theme.UiUtils;

public final class DeleteBackEmailFontResetAudioListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public DeleteBackEmailFontResetAudioListener(final BaseActivity activity, final int n) {
        this.kind = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 3: {
                final DreamTafsir dreamTafsir = (DreamTafsir)this.activity;
                final RelativeLayout resetView = (RelativeLayout)dreamTafsir.findViewCached(R.id.reset);
                UiUtils.flashViewAlpha(resetView);
                // The reset value is the fixed string "30", and the label is then filled by
                // reading the preference back, so it shows whatever the store now holds.
                AppPreferences.setTafsirFontSize(dreamTafsir, "30");
                ((TextView)dreamTafsir.findViewCached(R.id.fontSize)).setText(UiUtils.localizeDigits(dreamTafsir, AppPreferences.getTafsirFontSize(dreamTafsir)));
                dreamTafsir.refreshLoadedFragments();
                return;
            }
            case 2: {
                final AboutUs aboutUs = (AboutUs)this.activity;
                final View emailView = (TextView)aboutUs.findViewCached(R.id.email);
                emailView.setAlpha(0.5f);
                new Handler().postDelayed(new DispatchRunnable(emailView, 1), 100L);
                // SENDTO with a mailto URI built from the email resource offers only apps that
                // handle mailto. The same address also goes in EXTRA_EMAIL, subject and body are
                // empty, and the chooser title comes from send_email.
                aboutUs.startActivity(Intent.createChooser(new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", aboutUs.getResources().getString(R.string.email), null)).putExtra("android.intent.extra.SUBJECT", "").putExtra("android.intent.extra.TEXT", "").putExtra("android.intent.extra.EMAIL", new String[] { aboutUs.getResources().getString(R.string.email) }), aboutUs.getResources().getString(R.string.send_email)));
                return;
            }
            case 1: {
                final QuranHome quranHome = (QuranHome)this.activity;
                final ImageView backView = (ImageView)quranHome.findViewCached(R.id.back);
                DelayedViewTask.postDelayedTask(backView, 1, ImageFadeHelper.fadeImage("back", backView, 0.5f), 100L);
                // finish() is called right after the task is posted, and finishing does not remove
                // the runnable already queued on the UI looper.
                quranHome.finish();
                return;
            }
            case 0: {
                final AudioHome audioHome = (AudioHome)this.activity;
                final RelativeLayout deleteView = (RelativeLayout)audioHome.findViewCached(R.id.deleteAll);
                UiUtils.flashViewAlpha(deleteView);
                // Nothing is deleted until ClearDownloadsListener gets a confirmed answer.
                UiUtils.showAlertDialog(audioHome, audioHome.getResources().getString(R.string.deleteall1), audioHome.getResources().getString(R.string.deleteall2), new String[] { audioHome.getResources().getString(R.string.yes), audioHome.getResources().getString(R.string.no) }, new ClearDownloadsListener(audioHome));
                return;
            }
            // Any kind other than 0 to 3 lands here and expects a MainActivity.
            default: {
                final MainActivity mainActivity = (MainActivity)this.activity;
                final LinearLayout audioView = (LinearLayout)mainActivity.findViewCached(R.id.audio);
                // fadeLayout dims the layout to 0.5 and returns a new Handler, on which the code-1
                // DispatchRunnable is posted for 100 ms later.
                MiscUtils.fadeLayout("audio", audioView, 0.5f).postDelayed(new DispatchRunnable(audioView, 1), 100L);
                mainActivity.startActivity(new Intent(mainActivity, AudioHome.class));
                return;
            }
        }
    }
}
