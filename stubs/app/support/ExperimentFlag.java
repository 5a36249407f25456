// Stand-in for the Play ads SDK's obfuscated experiment flag (not served): a key and default.
package app.support;

public final class ExperimentFlag {
    public final String key;
    public final String defaultValue;

    public ExperimentFlag(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
