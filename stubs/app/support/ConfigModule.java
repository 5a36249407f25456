// Stand-in for the Play ads SDK's obfuscated config module (not served): its source's value.
package app.support;

public class ConfigModule implements Provider {
    public final Source source = new Source();

    public Object get() { return source.value; }

    public static final class Source {
        public Object value;
    }
}
