// Stand-in for the Play ads SDK's obfuscated main-thread handler holder (not served).
package app.support;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
