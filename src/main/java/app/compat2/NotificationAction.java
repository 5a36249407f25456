/*
 * Holds one notification action: a title capped by NotificationBuilder.truncateText, a
 * PendingIntent, an icon, extras and flags. The constructor ignores any caller icon and always
 * uses one fixed drawable resource. It records that resource id when the icon reports the resource
 * type. getIcon rebuilds the icon from that id if the icon field has been cleared. Remote inputs
 * are left null, and contextual and semanticAction are fixed at construction.
 */
package app.compat2;

import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

import com.valnozo.lite.R;

public final class NotificationAction {
    public final RemoteInput[] remoteInputs;
    public final RemoteInput[] dataOnlyRemoteInputs;
    public final Bundle extras;
    public boolean allowGeneratedReplies;
    public CharSequence title;
    public IconCompat icon;
    public PendingIntent actionIntent;
    public boolean showsUserInterface;
    public final boolean contextual;
    public boolean authenticationRequired;

    public NotificationAction(String title, PendingIntent pendingIntent) {
        IconCompat icon = IconCompat.createWithResource(null, "", R.drawable.common_full_open_on_phone);
        Bundle bundle = new Bundle();
        this.showsUserInterface = true;
        this.icon = icon;
        int type = icon.mType;
        // When the raw mType field holds -1, the type is read through getType() on 23 and up
        // instead.
        if (type == -1 && Build.VERSION.SDK_INT >= 23) {
            type = icon.getType();
        }
        if (type == 2) {
            // iconResId is set only for type 2; for any other type it stays zero, so getIcon
            // cannot rebuild the icon.
            this.iconResId = icon.getResId();
        }
        this.title = NotificationBuilder.truncateText(title);
        this.actionIntent = pendingIntent;
        this.extras = bundle;
        this.remoteInputs = null;
        this.dataOnlyRemoteInputs = null;
        this.allowGeneratedReplies = true;
        this.semanticAction = 0;
        this.showsUserInterface = true;
        this.contextual = false;
        this.authenticationRequired = false;
    }

    public final IconCompat getIcon() {
        // Lazily recreates the icon from iconResId when the field is null, and returns null when
        // the icon is null and the id is zero.
        if (this.icon == null && this.iconResId != 0) {
            this.icon = IconCompat.createWithResource(null, "", this.iconResId);
        }
        return this.icon;
    }

    @Deprecated public int iconResId;
    public final int semanticAction;
}
