// Stand-in for WorkManager's PreferenceDao (work-runtime is not on the classpath): values kept in memory.
package work.model;

import java.util.HashMap;
import java.util.Map;

public class PreferenceDao extends PreferenceDaoBase {
    private final Map<String, Long> values = new HashMap<>();

    public Long getLongValue(String key) { return values.get(key); }

    public void insertPreference(Preference preference) { values.put(preference.key, preference.value); }
}
