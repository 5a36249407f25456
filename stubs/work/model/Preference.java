// Stand-in for WorkManager's Preference (work-runtime is not on the classpath): a key and long value.
package work.model;

public class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, long value) {
        this.key = key;
        this.value = value;
    }
}
