/*
 * Factory that builds a new ConfigBundle on each get() from a config source, two module config
 * values, the shared default executor and a scheduled executor. The gbid and flag providers are
 * never called; their module configs are read directly, so get() depends on the concrete provider
 * types the constructor accepts.
 */
package app.support;

import java.util.concurrent.ScheduledExecutorService;

public final class ConfigProvider implements Factory {
    public final Provider sourceProvider;
    public final Provider gbidProvider;
    public final Provider flagProvider;
    public final Provider settingsProvider;
    public final Provider executorProvider;

    public ConfigProvider(Provider sourceProvider, ExtrasFlagProvider gbidProvider, BooleanFieldProvider flagProvider, ObjectFieldProvider settingsProvider, Provider executorProvider) {
        this.sourceProvider = sourceProvider;
        this.gbidProvider = gbidProvider;
        this.flagProvider = flagProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        ConfigSource configSource = (ConfigSource) this.sourceProvider.get();
        // Reads the "is_gbid" extra; Bundle.getBoolean returns false when the key is absent.
        Object isGbid = Boolean.valueOf(((ExtrasFlagProvider) this.gbidProvider).module.config.extras.getBoolean("is_gbid"));
        Object enabled = Boolean.valueOf(((BooleanFieldProvider) this.flagProvider).module.config.enabled);
        SharedExecutor sharedExecutor = SharedExecutors.defaultExecutor;
        // The static default executor is checked before it is passed into the bundle.
        NullChecks.checkNotNull(sharedExecutor);
        // Settings are only null-checked here and are not passed into the bundle.
        NullChecks.checkNotNull(((ObjectFieldProvider) this.settingsProvider).module.config.settings);
        // The executor provider must yield a ScheduledExecutorService, or the cast throws.
        return new ConfigBundle(configSource, ((Boolean) isGbid).booleanValue(), ((Boolean) enabled).booleanValue(), sharedExecutor, (ScheduledExecutorService) this.executorProvider.get());
    }
}
