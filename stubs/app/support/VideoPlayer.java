// Stand-in for the Play ads SDK's obfuscated video player (not served): keeps its volume.
package app.support;

import java.io.IOException;

public class VideoPlayer {
    public float volume;

    public void setVolume(float volume) throws IOException { this.volume = volume; }
}
