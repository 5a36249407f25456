// Stand-in for the Play ads SDK's obfuscated client singleton (not served): its flag reader.
package ads.client;

public final class AdsClient {
    public static final AdsClient instance = new AdsClient();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object read(Object flag) { return ((app.support.AdFlags.Flag) flag).value; }
    }
}
