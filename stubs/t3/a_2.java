// Stand-in for Play services' obfuscated binder proxy base (not served), on app.ipc.BinderProxy.
package t3;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.BinderProxy;

public class a_2 extends BinderProxy {
    public a_2(IBinder remote, String descriptor) { super(remote, descriptor); }

    public final Parcel d0() { return newRequestParcel(); }

    public final Parcel K(Parcel data, int code) throws RemoteException { return transact(data, code); }
}
