// Stand-in for the Play ads SDK's obfuscated reply reader (not served): reads an IObjectWrapper binder.
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ipc.BinderProxy;

public final class g0_2 {
    public static n3.a_2 a(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(n3.a_2.DESCRIPTOR);
        return local instanceof n3.a_2 ? (n3.a_2) local : new Proxy(binder);
    }

    static final class Proxy extends BinderProxy implements n3.a_2 {
        Proxy(IBinder binder) { super(binder, n3.a_2.DESCRIPTOR); }
    }
}
