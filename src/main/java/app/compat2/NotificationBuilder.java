/*
 * Gathers a notification's parts in public fields around a platform Notification created in the
 * constructor. That notification's time is set at construction, and its audio stream type starts
 * at -1. Setters change that object or the fields in place. setStyle links a style and this
 * builder in both directions. truncateText caps text length for this class and NotificationAction.
 */
package app.compat2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;

public final class NotificationBuilder {
    public ArrayList<NotificationAction> actions = new ArrayList<>();
    public ArrayList<androidx.core.app.Person> personList = new ArrayList<>();
    @Deprecated public ArrayList<String> people;
    public int color = 0;
    public CharSequence contentText;
    public CharSequence contentTitle;
    public PendingIntent contentIntent;
    public boolean showBadge;
    public Bitmap largeIcon;
    public Bundle extras;
    public Notification notification;
    public boolean localOnly = false;
    public Context context;
    public int number;
    public androidx.core.app.NotificationCompat.Style style;

    public boolean showWhen = true;
    public String channelId;
    public ArrayList<NotificationAction> invisibleActions = new ArrayList<>();

    public NotificationBuilder(Context context, String channelId) {
        Notification notification = new Notification();
        this.notification = notification;
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = -1;
        this.number = 0;
        this.people = new ArrayList<>();
        this.showBadge = true;
    }

    public final void setAutoCancel() {
        // Adds the auto-cancel bit with OR, so flags already set on the notification are kept.
        this.notification.flags |= Notification.FLAG_AUTO_CANCEL;
    }

    public final void setStyle(SimpleStyle style) {
        if (this.style != style) {
            this.style = style;
            // After the back-link is set, the recursive call sees this.style already equal and
            // returns, so the mutual link ends after one extra step.
            if (style.builder != this) {
                style.builder = this;
                setStyle(style);
            }
        }
    }

    public static CharSequence truncateText(String str) {
        // Returns null for null; strings over 5120 characters keep only their first 5120, so 6000
        // characters become 5120 while 5120 or fewer pass unchanged.
        return str == null ? str : (str.length() > 5120 ? str.subSequence(0, 5120) : str);
    }

    public final void clearSound() {
        Notification notification = this.notification;
        notification.sound = null;
        notification.audioStreamType = -1;
        // Besides clearing the sound, on 21 and up it sets audio attributes marked as sonification
        // content with notification usage.
        if (Build.VERSION.SDK_INT >= 21) {
            notification.audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        }
    }
}
