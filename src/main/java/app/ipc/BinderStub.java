/*
 * Server side of a Binder interface that registers itself under the descriptor. It routes incoming
 * transactions to onCustomTransact, which subclasses override; the base version accepts no codes
 * and returns false.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) { attachInterface(this, descriptor); }

    @Override
    public final IBinder asBinder() { return this; }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above the user range go to the platform first; own codes need the interface token.
        if (code > 0xFFFFFF) {
            // Codes handled by Binder itself end here; any code Binder declines still falls
            // through to onCustomTransact.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException on a token mismatch, so a request written
            // for another interface never reaches onCustomTransact.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onCustomTransact(code, data, reply);
    }

    public boolean onCustomTransact(int code, Parcel data, Parcel reply) { return false; }
}
