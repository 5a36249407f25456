// Stand-in for the Play ads SDK's obfuscated video view (not served): its settings and player.
package app.support;

public class AdVideoView {
    public VideoSettings settings;
    public VideoPlayer player;
}
