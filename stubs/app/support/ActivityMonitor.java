// Stand-in for the Play ads SDK's obfuscated activity monitor (not served).
package app.support;

public class ActivityMonitor {
}
