// Stand-in for the Play ads SDK's obfuscated default stream reader (not served).
package app.support;

public class DefaultStreamReader implements StreamReader {
}
