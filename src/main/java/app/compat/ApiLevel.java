package app.compat;

import android.os.Build;

/** Holds 2 on API level 21 and above, otherwise 1. */
public final class ApiLevel {
  /**
   * Computed once at class load; being public and non-final, other code may reassign it.
   */
  public static int tier = Build.VERSION.SDK_INT >= 21 ? 2 : 1;
}
