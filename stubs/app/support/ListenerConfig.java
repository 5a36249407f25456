// Stand-in for the Play ads SDK's obfuscated listener config (not served).
package app.support;

public class ListenerConfig {
}
