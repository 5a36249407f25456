// Stand-in for the Play ads SDK's shaded protobuf config message (not served).
package app.support;

public final class ConfigMessage {
    private static final ConfigMessage DEFAULT = new ConfigMessage();

    public static ConfigMessage getDefaultInstance() { return DEFAULT; }
}
