// Stand-in for the Play ads SDK's obfuscated impression tracker (not served).
package app.support;

public class ImpressionTracker {
}
