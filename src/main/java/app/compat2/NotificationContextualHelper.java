/*
 * Passes whether the system may add generated contextual actions to a platform
 * Notification.Builder.
 */
package app.compat2;

import android.app.Notification;

public final class NotificationContextualHelper {
    public static void setAllowSystemGeneratedContextualActions(Notification.Builder builder, boolean allowed) {
        builder.setAllowSystemGeneratedContextualActions(allowed);
    }
}
