/*
 * A one-second tick that reschedules itself for the audio screen's progress bar. Each run updates
 * the bar only while progressRunning is set. In either case it posts the screen's stored
 * progressRunnable on progressHandler again 1000 ms later.
 */
package app.ui.listeners;

import android.os.Handler;

import app.util.Checks;
import com.valnozo.lite.Audio.AudioHome;

public final class AudioProgressTicker implements Runnable {

    public final AudioHome activity;

    public AudioProgressTicker(AudioHome audioHome) {
        this.activity = audioHome;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AudioHome audioHome = this.activity;
        int audioIndex = AudioHome.DEFAULT_INDEX;
        Checks.checkParameter("this$0", audioHome);
        // When progress is off, the tick still reposts itself, so the loop keeps polling and
        // starts updating again on the first tick after the flag turns on.
        if (!audioHome.progressRunning) {
            Handler handler = audioHome.progressHandler;
            Checks.checkNotNull(handler);
            AudioProgressTicker audioProgressTicker = audioHome.progressRunnable;
            Checks.checkNotNull(audioProgressTicker);
            handler.postDelayed(audioProgressTicker, 1000L);
            return;
        }
        audioHome.updateProgressBar();
        Handler handler = audioHome.progressHandler;
        Checks.checkNotNull(handler);
        AudioProgressTicker audioProgressTicker = audioHome.progressRunnable;
        Checks.checkNotNull(audioProgressTicker);
        handler.postDelayed(audioProgressTicker, 1000L);
    }
}
