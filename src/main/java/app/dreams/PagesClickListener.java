/*
 * Handles the pages image tap on DreamTafsir. It fades the image to half opacity, hands it to a
 * DelayedViewTask that fires after 100 ms, and toggles the pages panel.
 */
package app.dreams;

import android.view.View;
import android.widget.ImageView;

import app.ui.listeners.ImageFadeHelper;
import app.ui.listeners.DelayedViewTask;

import com.valnozo.lite.R;
import com.valnozo.lite.dreams.DreamTafsir;

public final class PagesClickListener implements View.OnClickListener {
    public PagesClickListener(DreamTafsir dreamTafsir) {
        this.activity = dreamTafsir;
    }
    public final DreamTafsir activity ;

    @Override
    public final void onClick(View view) {
        DreamTafsir dreamTafsir = this.activity;

        ImageView imageView = (ImageView) dreamTafsir.findViewCached(R.id.pages);
        DelayedViewTask.postDelayedTask(imageView, 1, ImageFadeHelper.fadeImage("pages", imageView, 0.5f), 100L);
        // ItemClickListener calls the same togglePagesPanel when a page is chosen from the list.
        dreamTafsir.togglePagesPanel();
    }
}
