// Stand-in for Play services' obfuscated ObjectWrapper (not served): a local IObjectWrapper binder.
package n3;

import app.ipc.BinderStub;

public class ObjectWrapper extends BinderStub implements IObjectWrapper {
    public ObjectWrapper() { super(DESCRIPTOR); }
}
