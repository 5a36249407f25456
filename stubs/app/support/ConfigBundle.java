// Stand-in for the Play ads SDK's obfuscated config bundle (not served): the values it is built from.
package app.support;

import java.util.concurrent.ScheduledExecutorService;

public final class ConfigBundle {
    public final ConfigSource source;
    public final boolean gbid;
    public final boolean enabled;
    public final SharedExecutor executor;
    public final ScheduledExecutorService scheduler;

    public ConfigBundle(ConfigSource source, boolean gbid, boolean enabled, SharedExecutor executor, ScheduledExecutorService scheduler) {
        this.source = source;
        this.gbid = gbid;
        this.enabled = enabled;
        this.executor = executor;
        this.scheduler = scheduler;
    }
}
