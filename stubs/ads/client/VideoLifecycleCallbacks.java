// Stand-in for the Play ads SDK's obfuscated IVideoLifecycleCallbacks (not served).
package ads.client;

import android.os.IInterface;

public interface VideoLifecycleCallbacks extends IInterface {
    void onVideoStart();

    void onVideoPause();

    void onVideoPlay();

    void onVideoEnd();

    void onVideoMute(boolean muted);
}
