/*
 * Starts a service as a foreground service, which the platform requires to call startForeground
 * shortly after it starts.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;

public final class ServiceStarter {

    public static void startServiceInForeground(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
