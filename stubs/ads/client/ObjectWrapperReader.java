// Stand-in for the Play ads SDK's obfuscated reply reader (not served): reads an IObjectWrapper binder.
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ipc.BinderProxy;

public final class ObjectWrapperReader {
    public static n3.IObjectWrapper readObjectWrapper(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(n3.IObjectWrapper.DESCRIPTOR);
        return local instanceof n3.IObjectWrapper ? (n3.IObjectWrapper) local : new Proxy(binder);
    }

    static final class Proxy extends BinderProxy implements n3.IObjectWrapper {
        Proxy(IBinder binder) { super(binder, n3.IObjectWrapper.DESCRIPTOR); }
    }
}
