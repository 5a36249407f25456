// Stand-in for the Play ads SDK's obfuscated binder proxy base (not served), on app.ipc.BinderProxy.
package app.support;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.BinderProxy;

public class BinderProxyBase extends BinderProxy {
    public BinderProxyBase(IBinder remote, String descriptor, int unused) { super(remote, descriptor); }

    public final Parcel transactAndReadException(Parcel data, int code) {
        try {
            return transact(data, code);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        }
    }

    public final void transactAndReadExceptionReturnVoid(Parcel data, int code) { transactAndReadException(data, code).recycle(); }
}
