// Stand-in for the Play ads SDK's obfuscated config source (not served).
package app.support;

public class ConfigSource {
}
