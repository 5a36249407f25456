/*
 * Builder seeded with ConfigMessage's default instance by the no-argument constructor, or with
 * SettingsMessage's default instance when built with an int, whose value is ignored.
 */
package app.support;

public final class DefaultMessageBuilder extends MessageBuilderBase implements MessageBuilderInterface {
    public DefaultMessageBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }

    public DefaultMessageBuilder(int unused) {
        super(SettingsMessage.getDefaultInstance());
    }
}
