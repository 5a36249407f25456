// Stand-in for the Play ads SDK's obfuscated logger (not served): writes to android.util.Log.
package app.support;

import android.util.Log;

public final class AdLogger {
    public static void debug(String message) { Log.d("Ads", message); }

    public static void warn(String message) { Log.w("Ads", message); }

    public static void warn(String message, Throwable e) { Log.w("Ads", message, e); }
}
