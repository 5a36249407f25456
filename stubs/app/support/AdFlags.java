// Stand-in for the Play ads SDK's obfuscated flag list (not served).
package app.support;

public final class AdFlags {
    public static final Flag mrecViewRefEnabled = new Flag(Boolean.FALSE);

    public static final class Flag {
        public final Object value;

        public Flag(Object value) { this.value = value; }
    }
}
