/*
 * Client side of a Binder interface. newRequestParcel returns a Parcel that begins with the
 * descriptor token, the caller writes its arguments into it, and transact sends it under the given
 * code. transact returns the reply after rethrowing any exception the remote side wrote into it.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.binder = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() { return binder; }

    /** Fresh request Parcel with the interface token already written. */
    public final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Always recycles data. The reply is returned to the caller, who must recycle it, except on
     * failure, where it is recycled here before the exception is rethrown.
     */
    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
