// Stand-in for WorkManager's Logger (work-runtime is not on the classpath): writes to android.util.Log.
package work.logging;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    /**
     * WorkManager cuts tags to 23 characters; this stub keeps the full tag.
     */
    public static String createTag(String tag) { return "WM-" + tag; }

    public static Logger get() { return INSTANCE; }

    public void debug(String tag, String message) { Log.d(tag, message); }
}
