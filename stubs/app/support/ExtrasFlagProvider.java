// Stand-in for the Play ads SDK's obfuscated request-module provider (not served): the module's config.
package app.support;

import android.os.Bundle;

public class ExtrasFlagProvider implements Provider {
    public final Module module;

    public ExtrasFlagProvider(Module module) { this.module = module; }

    public Object get() { return module.config.extras; }

    public static final class Module {
        public Config config;
    }

    public static final class Config {
        public Bundle extras;
        public boolean enabled;
        public Object settings;
    }
}
