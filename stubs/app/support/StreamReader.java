// Stand-in for the Play ads SDK's obfuscated stream reader (not served).
package app.support;

public interface StreamReader {
}
