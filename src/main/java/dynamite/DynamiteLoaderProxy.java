package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client.g0_2;
import t3.c_2;

public final class DynamiteLoaderProxy extends t3.a_2 {
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final n3.a_2 createRewardedVideo(n3.b_2 context, String version, boolean oldProvider, long moduleVersion) throws RemoteException {
        // Arguments are written in the order the remote side reads them. The trailing number
        // passed to K is the transaction code for each call: 7 for createRewardedVideo, 4 for
        // createBanner, 2 for createNativeAdLoader and 8 for newAdLoader.
        Parcel parcel = d0();
        c_2.b(parcel, context);
        parcel.writeString(version);
        parcel.writeInt(oldProvider ? 1 : 0);
        parcel.writeLong(moduleVersion);
        // The returned binder is wrapped by g0_2.a.
        return g0_2.a(K(parcel, 7));
    }

    public final n3.a_2 createBanner(n3.b_2 context, String type, int adFormat) throws RemoteException {
        Parcel parcel = d0();
        c_2.b(parcel, context);
        parcel.writeString(type);
        parcel.writeInt(adFormat);
        return g0_2.a(K(parcel, 4));
    }

    public final n3.a_2 createNativeAdLoader(n3.b_2 context, String host, int version) throws RemoteException {
        Parcel parcel = d0();
        c_2.b(parcel, context);
        parcel.writeString(host);
        parcel.writeInt(version);
        return g0_2.a(K(parcel, 2));
    }

    public final n3.a_2 newAdLoader(n3.b_2 context, String apiKey, int descriptor, n3.b_2 callback) throws RemoteException {
        Parcel parcel = d0();
        c_2.b(parcel, context);
        parcel.writeString(apiKey);
        parcel.writeInt(descriptor);
        c_2.b(parcel, callback);
        return g0_2.a(K(parcel, 8));
    }
}
