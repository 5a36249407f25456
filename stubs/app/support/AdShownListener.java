// Stand-in for the Play ads SDK's obfuscated ad-shown listener (not served): counts its calls.
package app.support;

public class AdShownListener {
    public final Ref r = new Ref();
    public int shown;

    public void b() { shown++; }

    public static final class Ref {
        public Object a;
    }
}
