// Stand-in for the Play ads SDK's obfuscated client config (not served): reads flags from FlagRegistry.
package ads.client;

import app.support.ExperimentFlag;
import app.support.FlagRegistry;

public final class ClientConfig {
    public static final ClientConfig instance = new ClientConfig();
    public final FlagReader flagReader = new FlagReader();

    public static final class FlagReader {
        public Object read(ExperimentFlag flag) { return FlagRegistry.getString(flag.key, flag.defaultValue); }
    }
}
