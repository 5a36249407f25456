/*
 * Client for a remote dynamite loader binder. Each method writes a context wrapper and its own
 * arguments into a request parcel, sends it with its transaction code, and turns the returned
 * binder into an object wrapper. A RemoteException from the call is passed on to the caller.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client.ObjectWrapperReader;
import app.ipc.BinderProxy;
import t3.ParcelWriter;

public final class DynamiteLoaderProxy extends BinderProxy {
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final n3.IObjectWrapper createRewardedVideo(n3.ObjectWrapper context, String version, boolean oldProvider, long moduleVersion) throws RemoteException {
        // Arguments are written in the order the remote side reads them. The trailing number
        // passed to transact is the transaction code for each call: 7 for createRewardedVideo, 4 for
        // createBanner, 2 for createNativeAdLoader and 8 for newAdLoader.
        Parcel parcel = newRequestParcel();
        ParcelWriter.writeStrongInterface(parcel, context);
        parcel.writeString(version);
        // The flag is sent as an int, 1 for true and 0 for false.
        parcel.writeInt(oldProvider ? 1 : 0);
        // moduleVersion is written as a 64-bit long, so the receiving side must read a long at
        // this point.
        parcel.writeLong(moduleVersion);
        // The returned binder is wrapped by ObjectWrapperReader.readObjectWrapper.
        return ObjectWrapperReader.readObjectWrapper(transact(parcel, 7));
    }

    public final n3.IObjectWrapper createBanner(n3.ObjectWrapper context, String type, int adFormat) throws RemoteException {
        Parcel parcel = newRequestParcel();
        ParcelWriter.writeStrongInterface(parcel, context);
        parcel.writeString(type);
        parcel.writeInt(adFormat);
        return ObjectWrapperReader.readObjectWrapper(transact(parcel, 4));
    }

    public final n3.IObjectWrapper createNativeAdLoader(n3.ObjectWrapper context, String host, int version) throws RemoteException {
        Parcel parcel = newRequestParcel();
        ParcelWriter.writeStrongInterface(parcel, context);
        parcel.writeString(host);
        parcel.writeInt(version);
        return ObjectWrapperReader.readObjectWrapper(transact(parcel, 2));
    }

    public final n3.IObjectWrapper newAdLoader(n3.ObjectWrapper context, String apiKey, int descriptor, n3.ObjectWrapper callback) throws RemoteException {
        Parcel parcel = newRequestParcel();
        ParcelWriter.writeStrongInterface(parcel, context);
        parcel.writeString(apiKey);
        parcel.writeInt(descriptor);
        // newAdLoader is the only call here that sends a second wrapper, so its order is context,
        // key, int and then callback.
        ParcelWriter.writeStrongInterface(parcel, callback);
        return ObjectWrapperReader.readObjectWrapper(transact(parcel, 8));
    }
}
