/*
 * Handles the menu image tap on DreamTafsir. It fades the image to half opacity, hands it to a
 * DelayedViewTask that fires after 100 ms, and toggles the drawer.
 */
package app.dreams;

import android.view.View;
import android.widget.ImageView;

import app.ui.listeners.ImageFadeHelper;
import app.ui.listeners.DelayedViewTask;

import com.valnozo.lite.R;
import com.valnozo.lite.dreams.DreamTafsir;

public final class MenuClickListener implements View.OnClickListener {
    public MenuClickListener(DreamTafsir dreamTafsir) {
        this.activity = dreamTafsir;
    }
    public final DreamTafsir activity;
    @Override
    public final void onClick(View view) {
        DreamTafsir dreamTafsir = this.activity;

        ImageView imageView = (ImageView) dreamTafsir.findViewCached(R.id.menu);
        DelayedViewTask.postDelayedTask(imageView, 1, ImageFadeHelper.fadeImage("menu", imageView, 0.5f), 100L);
        // The drawer toggles immediately and does not wait for the 100 ms task.
        dreamTafsir.toggleDrawer();
    }
}
