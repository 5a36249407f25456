// Stand-in for Play services' obfuscated ObjectWrapper (not served): a local IObjectWrapper binder.
package n3;

import app.ipc.BinderStub;

public class b_2 extends BinderStub implements a_2 {
    public b_2() { super(DESCRIPTOR); }
}
