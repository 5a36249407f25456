/*
 * Calls the lite SDK info interface through a binder. Each method sends an empty request with its
 * transaction code, 1 for the version and 2 for the adapter creator, then decodes the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.client.LiteSdkInfo;
import ads.client.LiteSdkVersionParcel;
import app.support.AdapterCreatorStub;
import app.support.AdapterCreator;
import app.support.BinderProxyBase;
import app.support.ParcelHelper;

public final class LiteSdkInfoProxy extends BinderProxyBase implements LiteSdkInfo {
    public LiteSdkInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo", 0);
    }

    @Override // o2.LiteSdkInfo
    public final LiteSdkVersionParcel getLiteSdkVersion() {
        Parcel parcel = transactAndReadException(newRequestParcel(), 1);
        LiteSdkVersionParcel liteSdkVersion = (LiteSdkVersionParcel) ParcelHelper.readTypedObject(parcel, LiteSdkVersionParcel.CREATOR);
        // The reply is recycled only after the value has been read from it, since a recycled
        // parcel goes back to the pool for reuse.
        parcel.recycle();
        return liteSdkVersion;
    }

    @Override // o2.LiteSdkInfo
    public final AdapterCreator getAdapterCreator() {
        Parcel parcel = transactAndReadException(newRequestParcel(), 2);
        AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return adapterCreator;
    }
}
