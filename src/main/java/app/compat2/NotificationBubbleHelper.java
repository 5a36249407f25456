/*
 * Removes any bubble metadata from a platform Notification.Builder by setting it to null.
 */
package app.compat2;

import android.app.Notification;

public final class NotificationBubbleHelper {
    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }
}
