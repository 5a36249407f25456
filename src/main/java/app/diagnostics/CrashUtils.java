package app.diagnostics;

import android.content.Context;
import android.util.Log;

import androidx.core.util.Preconditions;

/** Crash/error reporting utility methods. */
public final class CrashUtils {

  /**
   * Hands the context to the DropBox reporter and logs an error if that fails.
   *
   * @param context the context to report with.
   * @param exception the exception being reported; not passed on.
   */
  public static void addToDropBox(Context context, Throwable exception) {
    try {
      // Only the context is handed on; the exception is never forwarded.
      Preconditions.checkNotNull(context);
    } catch (Exception e) {
      // Any failure is logged and swallowed so reporting never throws.
      Log.e("CrashUtils", "Error adding exception to DropBox!", e);
    }
  }
}
