/*
 * Keeps AudioHome in step with AudioPlayer events by copying the player's current surah, and on
 * shuffle its reciter, into the activity. It then refreshes the heart state, play controls and
 * progress updates.
 */
package app.ui.listeners

import com.valnozo.lite.Audio.AudioHome
import app.settings.AppPreferences
import app.theme.DebugLog

class PlayerCallback(private val activity: AudioHome) : AudioPlayer.PlaybackListener {

    override fun onPlay() {
        DebugLog.log("onPlay")
        activity.currentSurah = AudioPlayer.surah
        activity.updateCurrentSurah(AppPreferences.isAudioFavoriteSurah(activity, activity.getReciterFolder(), activity.currentSurah.toString()))
        activity.showPauseIcon()
        activity.startProgressUpdates()
        // Each open surah list is toggled, so it closes once playback starts.
        if (activity.allSurahsVisible) activity.toggleAllSurahs()
        if (activity.favoriteSurahsVisible) activity.toggleFavoriteSurahs()
    }

    override fun onRepeat() {
        DebugLog.log("onRepeat")
        activity.showPauseIcon()
        activity.startProgressUpdates()
    }

    override fun onShuffle() {
        // Shuffle does nothing while the player has no reciter; unlike onPlay, it leaves the
        // play/pause icon alone.
        if (AudioPlayer.reciter == null) return
        DebugLog.log("onShuffle")
        activity.currentReciter = AudioPlayer.reciter
        activity.currentSurah = AudioPlayer.surah
        activity.updateCurrentSurah(AppPreferences.isAudioFavoriteSurah(activity, activity.getReciterFolder(), activity.currentSurah.toString()))
        activity.startProgressUpdates()
        if (activity.allSurahsVisible) activity.toggleAllSurahs()
        if (activity.favoriteSurahsVisible) activity.toggleFavoriteSurahs()
    }
}
