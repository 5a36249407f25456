/*
 * Static pass-through helpers that read or store an IBinder under a string key in a Bundle.
 */
package app.compat2;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleBinderUtils {
    public static IBinder getBinder(Bundle bundle, String key) {
        return bundle.getBinder(key);
    }

    public static void putBinder(Bundle bundle, String key, IBinder binder) {
        bundle.putBinder(key, binder);
    }
}
