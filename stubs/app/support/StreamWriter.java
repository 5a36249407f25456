// Stand-in for the Play ads SDK's obfuscated stream writer (not served).
package app.support;

public interface StreamWriter {
}
