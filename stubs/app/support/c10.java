// Stand-in for the Play ads SDK's obfuscated IAdapterCreator stub (not served): wraps a binder.
package app.support;

import android.os.IBinder;
import android.os.IInterface;

import app.ipc.BinderProxy;

public final class c10 {
    public static d10 Z3(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(d10.DESCRIPTOR);
        return local instanceof d10 ? (d10) local : new Proxy(binder);
    }

    static final class Proxy extends BinderProxy implements d10 {
        Proxy(IBinder binder) { super(binder, DESCRIPTOR); }
    }
}
