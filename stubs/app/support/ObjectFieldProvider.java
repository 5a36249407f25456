// Stand-in for the Play ads SDK's obfuscated request-module provider (not served): the config's settings.
package app.support;

public class ObjectFieldProvider implements Provider {
    public final ExtrasFlagProvider.Module module;

    public ObjectFieldProvider(ExtrasFlagProvider.Module module) { this.module = module; }

    public Object get() { return module.config.settings; }
}
