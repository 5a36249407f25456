/*
 * Binder interface for controlling an ad's video: play, pause, stop and mute, querying playback
 * state, timing and aspect ratio, and getting or setting video lifecycle callbacks.
 */
package ads.client;

import android.os.IInterface;

import ads.client.VideoLifecycleCallbacks;

public interface AdVideoController extends IInterface {
    float getAspectRatio();

    float getCurrentTime();

    float getDuration();

    int getPlaybackState();

    VideoLifecycleCallbacks getVideoLifecycleCallbacks();

    boolean hasVideoContent();

    boolean isAudioMuted();

    boolean isPlaying();

    void pause();

    void play();

    void setAudioMuted(boolean muted);

    void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks);

    void stop();
}
