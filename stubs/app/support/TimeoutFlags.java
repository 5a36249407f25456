// Stand-in for the Play ads SDK's obfuscated timeout flag (not served): read from FlagRegistry.
package app.support;

public final class TimeoutFlags {
    public static final Flag requestTimeout = new Flag("gad:request_timeout_ms", 10000L);

    public static final class Flag {
        public final String key;
        public final long defaultValue;

        Flag(String key, long defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public Object get() { return Long.valueOf(FlagRegistry.getString(key, String.valueOf(defaultValue))); }
    }
}
