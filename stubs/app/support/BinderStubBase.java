// Stand-in for the Play ads SDK's obfuscated binder stub base (not served), on app.ipc.BinderStub.
package app.support;

import app.ipc.BinderStub;

public abstract class BinderStubBase extends BinderStub {
    public BinderStubBase(String descriptor) { super(descriptor); }
}
