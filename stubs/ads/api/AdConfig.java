// Stand-in for the Play ads SDK's obfuscated ad config (not served).
package ads.api;

public class AdConfig {
}
