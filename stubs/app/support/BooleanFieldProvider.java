// Stand-in for the Play ads SDK's obfuscated request-module provider (not served): the config's flag.
package app.support;

public class BooleanFieldProvider implements Provider {
    public final ExtrasFlagProvider.Module module;

    public BooleanFieldProvider(ExtrasFlagProvider.Module module) { this.module = module; }

    public Object get() { return module.config.enabled; }
}
