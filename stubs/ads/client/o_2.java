// Stand-in for the Play ads SDK's obfuscated client singleton (not served): its flag reader.
package ads.client;

public final class o_2 {
    public static final o_2 d = new o_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(Object flag) { return ((app.support.cr.Flag) flag).value; }
    }
}
