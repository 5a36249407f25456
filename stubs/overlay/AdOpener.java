// Stand-in for the Play ads SDK's obfuscated ad opener (not served): starts the ad's intent.
package overlay;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class AdOpener {
    public static boolean open(Context context, AdOverlayInfoParcel.LauncherInfo info, Object listener, Object payload) {
        if (info == null || info.intent == null) {
            return false;
        }
        context.startActivity(info.intent);
        return true;
    }
}
