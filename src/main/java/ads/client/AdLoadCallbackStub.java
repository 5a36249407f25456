/*
 * Receives ad load callbacks over binder and turns each incoming transaction into a local call.
 * Code 1 calls onAdLoaded, code 2 reads an error parcel and calls onAdFailedToLoad, and any other
 * code returns false without handling the call. Both calls cast this object to AdLoadListener, so
 * a concrete subclass must also implement that interface or dispatch throws ClassCastException.
 */
package ads.client;

import android.os.Parcel;

import ads.client.AdErrorParcel;
import ads.client.AdLoadListener;
import app.support.BinderStubBase;
import app.support.ParcelHelper;

public abstract class AdLoadCallbackStub extends BinderStubBase implements AdLoadCallback {
    public AdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override // p3.BinderStubBase
    public final boolean onCustomTransact(int code, Parcel parcel, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            AdErrorParcel adError = (AdErrorParcel) ParcelHelper.readTypedObject(parcel, AdErrorParcel.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            ((AdLoadListener) this).onAdFailedToLoad(adError);
        } else {
            ((AdLoadListener) this).onAdLoaded();
        }
        // Both handled codes write the no-exception marker before returning true.
        reply.writeNoException();
        return true;
    }
}
