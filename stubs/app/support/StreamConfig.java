// Stand-in for the Play ads SDK's obfuscated stream config (not served).
package app.support;

public class StreamConfig {
}
