// Stand-in for the Play ads SDK's obfuscated listener set provider (not served).
package app.support;

public class ListenerSetProvider implements Provider {
    public final Object setFactory;

    public ListenerSetProvider(SetFactory setFactory) { this.setFactory = setFactory; }

    public Object get() { return ((SetFactory) setFactory).get(); }
}
