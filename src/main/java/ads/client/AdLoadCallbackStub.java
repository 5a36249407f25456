package ads.client;

import android.os.Parcel;

import ads.client.l2;
import ads.client.m3_2;
import app.support.gd;
import app.support.hd;

public abstract class AdLoadCallbackStub extends gd implements AdLoadCallback {
    public AdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override // p3.gd
    public final boolean Y3(int code, Parcel parcel, Parcel reply) {
        // Transaction code 1 means the ad loaded and 2 means it failed with an error parcel; any
        // other code returns false so the base class can handle it.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            l2 adError = (l2) hd.a(parcel, l2.CREATOR);
            // The error parcel is read before the callback runs, so its fields are available to
            // the handler.
            hd.b(parcel);
            ((m3_2) this).onAdFailedToLoad(adError);
        } else {
            ((m3_2) this).onAdLoaded();
        }
        // The reply gets a no-exception header only for the codes handled here.
        reply.writeNoException();
        return true;
    }
}
