// Stand-in for the Play ads SDK's shaded protobuf settings message (not served).
package app.support;

public final class SettingsMessage {
    private static final SettingsMessage DEFAULT = new SettingsMessage();

    public static SettingsMessage getDefaultInstance() { return DEFAULT; }
}
