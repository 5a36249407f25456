// Stand-in for the Play ads SDK's obfuscated logger (not served): writes to android.util.Log.
package app.support;

import android.util.Log;

public final class AdLogger {
    public static void d(String message) { Log.d("Ads", message); }

    public static void g(String message) { Log.w("Ads", message); }

    public static void h(String message, Throwable e) { Log.w("Ads", message, e); }
}
