/*
 * Handles a tap on the back image of the DreamTafsir screen. It fades the image to half opacity,
 * hands it to a DelayedViewTask that fires after 100 ms, and finishes the activity.
 */
package app.dreams;

import android.view.View;
import android.widget.ImageView;

import app.ui.listeners.ImageFadeHelper;
import app.ui.listeners.DelayedViewTask;

import com.valnozo.lite.R;
import com.valnozo.lite.dreams.DreamTafsir;

public final class BackClickListener implements View.OnClickListener {
    public BackClickListener(DreamTafsir dreamTafsir) {
        this.activity = dreamTafsir;
    }
    public final DreamTafsir activity;
    @Override
    public final void onClick(View view) {
        DreamTafsir dreamTafsir = this.activity;

        ImageView imageView = (ImageView) dreamTafsir.findViewCached(R.id.back);
        DelayedViewTask.postDelayedTask(imageView, 1, ImageFadeHelper.fadeImage("back", imageView, 0.5f), 100L);
        // finish runs as soon as the task is posted and does not wait for the delay.
        dreamTafsir.finish();
    }
}
