package app.ui.listeners

import android.widget.SeekBar
import com.valnozo.lite.Audio.AudioHome

/**
 * Lets the user drag the seekbar to move the player position.
 */
class AudioSeekListener(private val activity: AudioHome) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    /**
     * Stops the progress bar updates while the user drags the seekbar.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        activity.progressRunning = false
    }

    /**
     * Moves the player to the position the user selected (the progress is in seconds) and
     * resumes the progress bar updates.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // The seekbar progress is in seconds and the player expects milliseconds, so 75 becomes
        // 75000.
        val position = seekBar.progress * 1000
        // Seeking is only applied while a track is playing or paused; otherwise the drag is
        // dropped.
        if (AudioPlayer.playing || AudioPlayer.paused) {
            // Stored as well so that resuming from pause starts at the dragged position.
            AudioPlayer.pausedPosition = position
            AudioPlayer.player.seekTo(position)
        }

        // Updates resume whether or not the seek was applied.
        activity.progressRunning = true
    }
}
