/*
 * Abstraction over handler creation and wall-clock time, with a shared DefaultClock constant as
 * DEFAULT.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;

public interface ClockFactory {
    public static final DefaultClock DEFAULT = new DefaultClock();

    HandlerWrapper createHandler(Looper looper, Handler.Callback callback);

    long currentTimeMillis();
}
