// Stand-in for the Play ads SDK's obfuscated IAdapterCreator stub (not served): wraps a binder.
package app.support;

import android.os.IBinder;
import android.os.IInterface;

import app.ipc.BinderProxy;

public final class AdapterCreatorStub {
    public static AdapterCreator asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(AdapterCreator.DESCRIPTOR);
        return local instanceof AdapterCreator ? (AdapterCreator) local : new Proxy(binder);
    }

    static final class Proxy extends BinderProxy implements AdapterCreator {
        Proxy(IBinder binder) { super(binder, DESCRIPTOR); }
    }
}
