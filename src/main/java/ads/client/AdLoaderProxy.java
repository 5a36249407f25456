/*
 * Calls a remote ad loader through a binder. loadAd writes the request into a new request parcel
 * and sends it as transaction code 1, with no value returned.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.client.AdLoader;
import ads.client.AdLoadRequest;
import app.support.BinderProxyBase;
import app.support.ParcelHelper;

public final class AdLoaderProxy extends BinderProxyBase implements AdLoader {
    public AdLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoader", 0);
    }

    @Override // o2.AdLoader
    public final void loadAd(AdLoadRequest adRequest) {
        Parcel parcel = newRequestParcel();
        ParcelHelper.writeTypedObject(parcel, adRequest);
        transactAndReadExceptionReturnVoid(parcel, 1);
    }
}
