package host;

import android.content.Context;

import org.acra.builder.ReportBuilder;
import org.acra.config.CoreConfiguration;
import org.acra.config.ReportingAdministrator;
import org.acra.data.CrashReportData;

/**
 * After a crash report ACRA ends the app's process (Process.killProcess, then System.exit): here that process is the
 * test JVM, which the device host keeps. ACRA has finished the app's activities by then, and the device drops them.
 * ACRA's plugin loader finds this through META-INF/services.
 */
public class DeviceProcess implements ReportingAdministrator {
    @Override
    public boolean shouldKillApplication(Context context, CoreConfiguration config, ReportBuilder reportBuilder, CrashReportData crashReportData) {
        // Any administrator that returns false stops ACRA from killing the process, so the test
        // JVM survives a crash report and the later steps still run.
        return false;
    }
}
