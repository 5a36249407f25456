/*
 * When a MediaPlayer finishes a track, advances playback by calling AudioPlayer.playNext with the
 * context given at construction, whichever player completed.
 */
package app.ui.listeners;

import android.content.Context;
import android.media.MediaPlayer;

import app.util.Checks;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

    public final Context context;

    public AudioCompletionListener(Context context) {
        this.context = context;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Context context = this.context;
        Checks.checkParameter("$context", context);
        AudioPlayer.playNext(context);
    }
}
