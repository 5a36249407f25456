/*
 * Reports a track's length once AudioPlayer.secondPlayer has prepared it, then returns that player
 * to the idle state.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import app.util.Checks;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {

    public final AudioPlayer.DurationCallback durationCallback;

    public AudioPreparedListener(AudioPlayer.DurationCallback durationListener) {
        this.durationCallback = durationListener;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        AudioPlayer.DurationCallback callback = this.durationCallback;
        Checks.checkParameter("$getDuration", callback);
        // Duration is read from secondPlayer rather than from the callback's argument. The reset
        // follows so the same player can be given another data source.
        callback.onDurationReady(AudioPlayer.secondPlayer.getDuration());
        AudioPlayer.secondPlayer.reset();
    }
}
