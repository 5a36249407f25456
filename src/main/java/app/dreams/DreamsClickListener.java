/*
 * Handles the dreams image tap on the DreamTafsir screen. It fades the image and posts a
 * DispatchRunnable on it after 100 ms. It then broadcasts a BackToDreams intent, starts DreamsHome
 * as the root of a fresh task, and finishes the current activity.
 */
package app.dreams;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.ui.listeners.ImageFadeHelper;
import app.quran.ui.DispatchRunnable;

import com.valnozo.lite.R;
import com.valnozo.lite.dreams.DreamTafsir;
import com.valnozo.lite.dreams.DreamsHome;

public final class DreamsClickListener implements View.OnClickListener {
    public DreamsClickListener(DreamTafsir dreamTafsir) {
        this.activity = dreamTafsir;
    }
    public final DreamTafsir activity;
    @Override
    public final void onClick(View view) {
        DreamTafsir dreamTafsir = this.activity;

        ImageView imageView = (ImageView) dreamTafsir.findViewCached(R.id.dreams);
        ImageFadeHelper.fadeImage("dreams", imageView, 0.5f).postDelayed(new DispatchRunnable(imageView, 1), 100L);
        dreamTafsir.sendBroadcast(new Intent("BackToDreams"));
        Intent intent = new Intent(dreamTafsir, DreamsHome.class);
        // CLEAR_TASK together with NEW_TASK empties the existing task before DreamsHome starts, so
        // back from DreamsHome does not return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        dreamTafsir.startActivity(intent);
        dreamTafsir.finish();
    }
}
