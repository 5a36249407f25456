package app.ui.listeners;

import android.os.Handler;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import app.quran.ui.DispatchRunnable;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class HandlerServiceLoader {
    /**
     * Posts the runnable on the handler after n2 milliseconds, passing it the view and n.
     */
    public static final void postDelayedTask(final ImageView imageView, final int n, final Handler handler, final long n2) {
        handler.postDelayed(new DispatchRunnable(imageView, n), n2);
    }

    /**
     * Returns a fixed list holding the coroutine exception pre-handler.
     */
    public static Iterator loadHandlers() {
        try {
            return Arrays.asList(new h7.b_2[] { new AndroidExceptionPreHandler() }).iterator();
        } catch (Throwable t) {
            // Any failure while building the list comes out as a ServiceConfigurationError that
            // keeps the original cause.
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }
}
