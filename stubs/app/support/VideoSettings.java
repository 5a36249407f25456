// Stand-in for the Play ads SDK's obfuscated video settings (not served): muted, volume, volume-enabled.
package app.support;

public class VideoSettings {
    public boolean muted;
    public float volume;
    public boolean volumeEnabled;
}
