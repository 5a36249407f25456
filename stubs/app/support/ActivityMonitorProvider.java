// Stand-in for the Play ads SDK's obfuscated activity monitor provider (not served).
package app.support;

public class ActivityMonitorProvider implements Provider {
    public final ActivityMonitor monitor = new ActivityMonitor();

    public ActivityMonitor get() { return monitor; }
}
