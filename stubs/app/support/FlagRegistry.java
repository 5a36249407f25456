// Stand-in for the Play ads SDK's obfuscated flag registry (not served): values by key.
package app.support;

import java.util.HashMap;
import java.util.Map;

public final class FlagRegistry {
    public static final Map<String, String> values = new HashMap<>();

    public static String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }
}
