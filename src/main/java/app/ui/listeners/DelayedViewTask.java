/*
 * Posts a DispatchRunnable built from the view and code n on the given handler after n2
 * milliseconds.
 */
package app.ui.listeners;

import android.os.Handler;
import android.widget.ImageView;

import app.quran.ui.DispatchRunnable;

public final class DelayedViewTask {
    public static final void postDelayedTask(final ImageView imageView, final int n, final Handler handler, final long n2) {
        handler.postDelayed(new DispatchRunnable(imageView, n), n2);
    }
}
