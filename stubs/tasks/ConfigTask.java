// Stand-in for the Play ads SDK's obfuscated config task (not served): its kind and config.
package tasks;

public final class ConfigTask {
    public final int kind;
    public final Object config;

    public ConfigTask(int kind, Object config) {
        this.kind = kind;
        this.config = config;
    }
}
