/*
 * Adds a platform Person to a Notification.Builder by direct delegation.
 */
package app.compat2;

import android.app.Notification;
import android.app.Person;

public final class NotificationPersonHelper {
    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }
}
