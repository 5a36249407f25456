package app.ui.listeners;

import android.os.Handler;
import android.widget.ImageView;

/**
 * Dims an image view and returns a new Handler to post the restore.
 */
public final class ImageFadeHelper {
    // The name is not used here; callers pass the view's id name.
    public static final Handler fadeImage(final String name, final ImageView imageView, final float alpha) {
        imageView.setAlpha(alpha);
        return new Handler();
    }
}
