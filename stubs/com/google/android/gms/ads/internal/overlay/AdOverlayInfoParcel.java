// Stand-in for the Play ads SDK (not served): the ad overlay's parcel, its fields under the short names its callers use.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdOverlayInfoParcel implements Parcelable {
    public int s;
    public Object k;
    public ClickListener j;
    public ClickHandler G;
    public Host l;
    public LauncherInfo i;
    public Object q;
    public ClientInfo u = new ClientInfo();

    public int describeContents() { return 0; }

    /**
     * Writes only s and the client-jar flag as bare ints, and no CREATOR reads them back; the
     * SDK's SafeParcelable writes every field.
     */
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(s);
        p.writeInt(u.useClientJar ? 1 : 0);
    }

    public interface ClickListener {
        void onAdClicked();
    }

    public interface ClickHandler {
        void notifyClicked();
    }

    public interface Host {
        Activity currentActivity();
    }

    public static final class LauncherInfo {
        public boolean preferActivityContext;
        public Object payload;
        public Intent intent;
    }

    public static final class ClientInfo {
        public boolean useClientJar;
    }
}
