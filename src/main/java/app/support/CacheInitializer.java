/*
 * Construction wraps the given context in a new AppContextHolder; the object itself keeps no
 * fields.
 */
package app.support;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

public final class CacheInitializer {
    public CacheInitializer(Context context) {
        new AppContextHolder(context);
        HashMap map = new HashMap();
        new HashSet();
        HashMap otherMap = new HashMap();
        map.clear();
        otherMap.clear();
    }
}
