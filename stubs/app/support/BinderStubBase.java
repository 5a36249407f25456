// Stand-in for the Play ads SDK's obfuscated binder stub base (not served), on app.ipc.BinderStub.
package app.support;

import android.os.Parcel;

import app.ipc.BinderStub;

public abstract class BinderStubBase extends BinderStub {
    public BinderStubBase(String descriptor) { super(descriptor); }

    @Override
    public boolean onCustomTransact(int code, Parcel data, Parcel reply) { return Y3(code, data, reply); }

    public abstract boolean Y3(int code, Parcel data, Parcel reply);
}
