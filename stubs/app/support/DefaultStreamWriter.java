// Stand-in for the Play ads SDK's obfuscated default stream writer (not served).
package app.support;

public class DefaultStreamWriter implements StreamWriter {
}
