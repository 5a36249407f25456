// Stand-in for the Play ads SDK's obfuscated supplier interface (not served).
package app.network;

public interface Logger {
}
