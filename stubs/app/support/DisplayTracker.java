// Stand-in for the Play ads SDK's obfuscated display tracker (not served).
package app.support;

public class DisplayTracker {
}
