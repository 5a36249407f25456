// Stand-in for the Play ads SDK's obfuscated service registry (not served).
package services;

import launcher.ActivityLauncher;
import overlay.AdOpener;

public final class AppServices {
    public static final AppServices SERVICES_GLOBAL = new AppServices();
    public final AdOpener adOpener = new AdOpener();
    public final ActivityLauncher activityLauncher = new ActivityLauncher();
}
