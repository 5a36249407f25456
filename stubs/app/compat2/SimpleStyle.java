// Stand-in for the NotificationCompat.Style subclass app.compat2.NotificationBuilder links back to itself (its builder field).
package app.compat2;

import androidx.core.app.NotificationCompat;

public class SimpleStyle extends NotificationCompat.Style {
    public NotificationBuilder builder;
}
