/*
 * Runs the audio recitation screen. It picks a reciter and a surah from preferences and the
 * reciter database, shows them, and plays the track through the shared AudioPlayer: from a local
 * file when one exists and storage permission is granted, otherwise by streaming while a download
 * is queued. Four panels are opened and closed by the toggle methods, and the four visibility
 * flags decide which adapter DownloadReceiver updates. onResume and every permission result call
 * restorePlaybackState, which either adopts what AudioPlayer already holds or runs
 * loadLastPlayedReciter, then selectInitialSurah, updateCurrentSurah and updateSeekBarDuration in
 * that order.
 */
package com.valnozo.lite.Audio

import app.audio.list.AllRecitersAdapter
import app.audio.list.AllSurahsAdapter
import app.audio.list.FavoriteRecitersAdapter
import app.audio.list.FavoriteSurahsAdapter
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.chibde.visualizer.BarVisualizer
import com.valnozo.lite.R
import com.valnozo.lite.base.BaseActivity
import app.config.AppConfig
import database.ReciterDatabaseHelper
import models.FavoriteReciterModel
import models.FavoriteSurahModel
import models.ReciterModel
import models.SurahModel
import net.zetetic.database.sqlcipher.SQLiteDatabase
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ActionClickListener2
import app.ui.listeners.FavoriteSurahsClickListener
import app.ui.listeners.AllRecitersClickListener
import app.ui.listeners.AudioPlayer
import app.ui.listeners.AudioPreparedListener
import app.ui.listeners.AudioProgressTicker
import app.ui.listeners.AudioSeekListener
import app.ui.listeners.ButtonClickListener
import app.ui.listeners.CancelMenuWebsiteFontMinusListener
import app.ui.listeners.ControlClickListener
import app.ui.listeners.DeleteBackEmailFontResetAudioListener
import app.ui.listeners.DownloadContactFontPlusListener
import app.ui.listeners.ListItemClickListener
import app.ui.listeners.MenuClickListener
import app.ui.listeners.MenuShareListener
import app.ui.listeners.NavClickListener
import app.ui.listeners.NavigationClickListener
import app.ui.listeners.PlayerCallback
import app.ui.listeners.ResultListClickListener
import app.ui.listeners.SecondaryClickListener
import app.ui.listeners.ShortcutClickListener
import app.ui.listeners.ShuffleShareListener
import app.ui.listeners.StopBackListener
import app.database.SurahRepository
import ads.api.ReciterDatabase
import app.settings.AppPreferences
import app.theme.DebugLog
import app.theme.UiUtils
import java.io.File
import java.util.LinkedHashMap
import top.defaults.drawabletoolbox.DrawableBuilder

class AudioHome : BaseActivity() {
    /**
     * Opening a panel sets its own flag and clears the other three, so at most one flag is true
     * after any toggle; closing a panel clears only its own flag.
     */
    var allRecitersVisible = false
    var favoriteRecitersVisible = false
    var allSurahsVisible = false
    var favoriteSurahsVisible = false
    @JvmField
    var allRecitersAdapter: AllRecitersAdapter? = null
    @JvmField
    var currentReciter: ReciterModel? = null
    @JvmField
    var favoriteRecitersAdapter: FavoriteRecitersAdapter? = null
    @JvmField
    var allSurahsAdapter: AllSurahsAdapter? = null
    @JvmField
    var favoriteSurahsAdapter: FavoriteSurahsAdapter? = null
    @JvmField
    var currentSurah: Int = 1
    @JvmField
    var repeatEnabled = false
    @JvmField
    var shuffleEnabled = false
    @JvmField
    var progressHandler: Handler? = null
    @JvmField
    var progressRunnable: AudioProgressTicker? = null
    @JvmField
    var progressRunning = false
    /**
     * Added to AudioPlayer.listeners in onCreate and removed in onDestroy, so the shared player
     * holds this activity only while it exists.
     */
    var playbackCallback: PlayerCallback? = null
    var surahRepository: SurahRepository? = null
    var reciterDatabase: ReciterDatabase? = null
    var visualizer: BarVisualizer? = null
    /**
     * The same MediaPlayer object as AudioPlayer.player, read once at construction; its audio
     * session id is what the visualizer attaches to.
     */
    val mediaPlayer: MediaPlayer = AudioPlayer.player
    /**
     * Registered for the "DownloadCallbacks" action in onCreate and unregistered in onDestroy.
     */
    val downloadReceiver = DownloadReceiver()

    /**
     * Loads the reciters for the selected language off the main thread, marks the favorites, and
     * then fills or refreshes the all-reciters list on the main thread.
     */
    inner class RecitersLoader : AsyncTask<String, Void, ArrayList<ReciterModel>>() {
        override fun doInBackground(vararg params: String): ArrayList<ReciterModel> {
            // Index kept in step with the loop below, so each favorite reciter can be marked in
            // place within the list.
            var position = 0
            val db = reciterDatabase!!
            // The language comes from the "selectedLanguage" key of the "prayerTimes" preferences,
            // default "en", and getLanguageOrDefault turns it into the value stored in the lang
            // column.
            val prefs = getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
            val lang = prefs.getString("selectedLanguage", "en")!!
            val list: ArrayList<ReciterModel> = ArrayList()
            val langCode = db.getLanguageOrDefault(lang)
            val dbObj = db.database as SQLiteDatabase
            val selectQuery = "SELECT * FROM reciters WHERE lang = ?"
            // SELECT * is read by column position, so indexes 2 to 7 depend on the order of the
            // reciters table's columns; a change in that order would shift every field.
            val cursor = dbObj.rawQuery(selectQuery, arrayOf(langCode))
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // does not run and an empty list is returned.
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val name = cursor.getString(2)
                val rewayat = cursor.getString(3)
                val letter = cursor.getString(4)
                val folder = cursor.getString(5)
                val surahsCount = cursor.getInt(6)
                val surahsStr = cursor.getString(7)
                val reciter = ReciterModel(name, rewayat, letter, folder, surahsCount, surahsStr, false)
                list.add(reciter)
                cursor.moveToNext()
            }
            cursor.close()
            // Favorite marks are set after the cursor is closed, with one preference check per
            // reciter against its folder.
            for (reciter in list) {
                if (AppPreferences.isAudioFavoriteReciter(this@AudioHome,reciter.folder)) {
                    list[position].heart = true
                }
                position++
            }
            return list
        }

        override fun onPreExecute() {
            super.onPreExecute()
            // Runs on the main thread before doInBackground; onPostExecute hides the progress bar
            // again whatever the result.
            showProgressBar()
        }

        override fun onPostExecute(list: ArrayList<ReciterModel>) {
            super.onPostExecute(list)
            hideProgressBar()
            // An empty result or a missing current reciter leaves any existing adapter and list as
            // they were.
            if (list.size == 0) return
            if (currentReciter == null) return
            if (allRecitersAdapter == null) {
                // The adapter is given the current folder so it can tell which row is the reciter
                // now in use.
                allRecitersAdapter = AllRecitersAdapter(this@AudioHome,list,getReciterFolder())
                (findViewCached(R.id.allRecitersListView) as ListView).setAdapter(allRecitersAdapter)
            } else {
                // The list and the folder are both replaced before the adapter is set again on the
                // ListView.
                allRecitersAdapter!!.list = list
                allRecitersAdapter!!.notifyDataSetChanged()
                allRecitersAdapter!!.reciterFolder = getReciterFolder()
                allRecitersAdapter!!.notifyDataSetChanged()
                (findViewCached(R.id.allRecitersListView) as ListView).setAdapter(allRecitersAdapter)
            }
            // Finds the row of the current reciter. If no row matches, targetIndex ends equal to
            // the list size, for example 12 for a 12-row list.
            var targetIndex = 0
            for (reciter in list) {
                if (reciter.folder == getReciterFolder()) break
                targetIndex++
            }
            (findViewCached(R.id.allRecitersListView) as ListView).setSelection(targetIndex)
        }
    }

    /**
     * Turns download-service broadcasts into row updates. Only the open surah panel is updated,
     * the all-surahs panel taking precedence, and a row matches only when the broadcast url equals
     * the track url built from that row's surah number and the adapter's reciter folder.
     */
    inner class DownloadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any other value of "from", or a missing one, is ignored.
            when (intent.getStringExtra("from")) {
                "downloadSuccess" -> {
                    val url = intent.getStringExtra("url") ?: ""
                    if (allSurahsVisible) {
                        for ((index, value) in allSurahsAdapter!!.surahs.withIndex()) {
                            // Only the first matching row is changed, then the search stops.
                            if (url == UiUtils.buildTrackUrl(value.surahNo, allSurahsAdapter!!.reciterFolder)) {
                                allSurahsAdapter!!.surahs[index].downloaded = true
                                allSurahsAdapter!!.surahs[index].downloading = false
                                allSurahsAdapter!!.surahs[index].downloadPercentage=100
                                break
                            }
                        }
                        // The list is redrawn even when no row matched.
                        allSurahsAdapter!!.notifyDataSetChanged()
                        // The bulk download, cancel and delete buttons reflect allSurahsAdapter
                        // only, so the favorite-surahs branches do not call this.
                        updateBulkButtons()
                    } else if (favoriteSurahsVisible) {
                        for ((index, value) in favoriteSurahsAdapter!!.items.withIndex()) {
                            if (url == UiUtils.buildTrackUrl(value.surahNo, favoriteSurahsAdapter!!.reciterFolder)) {
                                favoriteSurahsAdapter!!.items[index].downloaded = true
                                favoriteSurahsAdapter!!.items[index].downloading = false
                                favoriteSurahsAdapter!!.items[index].downloadPercentage=100
                                break
                            }
                        }
                        favoriteSurahsAdapter!!.notifyDataSetChanged()
                    }
                }
                "downloadError" -> {
                    val url = intent.getStringExtra("url") ?: ""
                    // The error text is logged and shown as a toast whichever panel is open,
                    // including when no surah panel is visible.
                    val error = intent.getStringExtra("error")
                    DebugLog.log("error: $error")
                    if (allSurahsVisible) {
                        // Row state for this url is handled by the adapter's resetDownloadState.
                        allSurahsAdapter!!.resetDownloadState(url)
                        updateBulkButtons()
                    } else if (favoriteSurahsVisible) {
                        favoriteSurahsAdapter!!.resetDownloadState(url)
                    }
                    showToast("Error: $error")
                }
                "downloadProgress" -> {
                    val url = intent.getStringExtra("url") ?: ""
                    // Progress comes in as a string: null becomes "0", and text that does not
                    // parse as an integer gives 0, so "45" sets 45 and "45.5" sets 0.
                    var progress = intent.getStringExtra("progress")
                    var timeLeft = intent.getStringExtra("timeLeft")
                    if (progress == null) progress = "0"
                    if (timeLeft == null) timeLeft = ""
                    if (allSurahsVisible) {
                        for ((index, value) in allSurahsAdapter!!.surahs.withIndex()) {
                            if (url == UiUtils.buildTrackUrl(value.surahNo, allSurahsAdapter!!.reciterFolder)) {
                                // A progress event marks the row as downloading, not downloaded,
                                // even if it was marked otherwise before.
                                allSurahsAdapter!!.surahs[index].downloaded = false
                                allSurahsAdapter!!.surahs[index].downloading = true
                                allSurahsAdapter!!.surahs[index].downloadPercentage = progress.toIntOrNull() ?: 0
                                allSurahsAdapter!!.surahs[index].downloadTimeLeft = timeLeft
                                break
                            }
                        }
                        allSurahsAdapter!!.notifyDataSetChanged()
                        updateBulkButtons()
                    } else if (favoriteSurahsVisible) {
                        for ((index, value) in favoriteSurahsAdapter!!.items.withIndex()) {
                            if (url == UiUtils.buildTrackUrl(value.surahNo, favoriteSurahsAdapter!!.reciterFolder)) {
                                favoriteSurahsAdapter!!.items[index].downloaded = false
                                favoriteSurahsAdapter!!.items[index].downloading = true
                                favoriteSurahsAdapter!!.items[index].downloadPercentage = progress.toIntOrNull() ?: 0
                                favoriteSurahsAdapter!!.items[index].downloadTimeLeft = timeLeft
                                break
                            }
                        }
                        favoriteSurahsAdapter!!.notifyDataSetChanged()
                    }
                }
                "onCancelled" -> {
                    // A cancellation resets the row as an error does, but shows no toast.
                    val url = intent.getStringExtra("url") ?: ""
                    if (allSurahsVisible) {
                        allSurahsAdapter!!.resetDownloadState(url)
                        updateBulkButtons()
                    } else if (favoriteSurahsVisible) {
                        favoriteSurahsAdapter!!.resetDownloadState(url)
                    }
                }
                "onQueued" -> {
                    // A queued track is marked downloading at 0 percent, so updateBulkButtons
                    // shows the cancel-all button at once.
                    val url = intent.getStringExtra("url") ?: ""
                    if (allSurahsVisible) {
                        for ((index, value) in allSurahsAdapter!!.surahs.withIndex()) {
                            if (url == UiUtils.buildTrackUrl(value.surahNo, allSurahsAdapter!!.reciterFolder)) {
                                allSurahsAdapter!!.surahs[index].downloaded = false
                                allSurahsAdapter!!.surahs[index].downloading = true
                                allSurahsAdapter!!.surahs[index].downloadPercentage = 0
                                break
                            }
                        }
                        allSurahsAdapter!!.notifyDataSetChanged()
                        updateBulkButtons()
                    } else if (favoriteSurahsVisible) {
                        for ((index, value) in favoriteSurahsAdapter!!.items.withIndex()) {
                            if (url == UiUtils.buildTrackUrl(value.surahNo, favoriteSurahsAdapter!!.reciterFolder)) {
                                favoriteSurahsAdapter!!.items[index].downloaded = false
                                favoriteSurahsAdapter!!.items[index].downloading = true
                                favoriteSurahsAdapter!!.items[index].downloadPercentage = 0
                                break
                            }
                        }
                        favoriteSurahsAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Chooses one of the three bulk buttons from the all-surahs list. Downloading wins over
     * downloaded: with 114 rows, 113 downloaded and 1 downloading, cancel-all is shown. An empty
     * list keeps allDownloaded true and shows delete-all.
     */
    fun updateBulkButtons() {
        // Does nothing until the all-surahs adapter exists.
        val adapter = allSurahsAdapter ?: return
        var allDownloaded = true
        var anyDownloading = false
        for (surah in adapter.surahs) {
            if (!surah.downloaded) allDownloaded = false
            if (surah.downloading) anyDownloading = true
        }
        when {
            anyDownloading -> {
                (findViewCached(R.id.downloadAll) as RelativeLayout).visibility = View.GONE
                (findViewCached(R.id.cancelAll) as RelativeLayout).visibility = View.VISIBLE
                (findViewCached(R.id.deleteAll) as RelativeLayout).visibility = View.GONE
            }
            allDownloaded -> {
                (findViewCached(R.id.downloadAll) as RelativeLayout).visibility = View.GONE
                (findViewCached(R.id.cancelAll) as RelativeLayout).visibility = View.GONE
                (findViewCached(R.id.deleteAll) as RelativeLayout).visibility = View.VISIBLE
            }
            else -> {
                (findViewCached(R.id.downloadAll) as RelativeLayout).visibility = View.VISIBLE
                (findViewCached(R.id.cancelAll) as RelativeLayout).visibility = View.GONE
                (findViewCached(R.id.deleteAll) as RelativeLayout).visibility = View.GONE
            }
        }
    }

    /**
     * Gets the duration of a track that will not be read from a local file.
     * AudioPlayer.secondPlayer prepares the remote url asynchronously and the callback fills the
     * seek bar and total time.
     */
    fun prepareAudioSource() {
        val reciterFolder = getReciterFolder()
        val url = UiUtils.buildTrackUrl(currentSurah, reciterFolder)
        (findViewCached(R.id.totalDuration) as TextView).setText(resources.getString(R.string.loading))
        val listener: AudioPlayer.DurationCallback = object : AudioPlayer.DurationCallback {
            // The seek bar counts seconds while the duration is in milliseconds: 185000 ms gives a
            // maximum of 185.
            override fun onDurationReady(position: Int) {
                (findViewCached(R.id.seekbar) as SeekBar).setMax(position / 1000)
                (findViewCached(R.id.totalDuration) as TextView).setText(UiUtils.localizeDigits(this@AudioHome, AppPreferences.formatDuration(position.toLong())))
                (findViewCached(R.id.seekbar) as SeekBar).setOnSeekBarChangeListener(AudioSeekListener(this@AudioHome))
            }
        }
        // If setDataSource throws, a zero duration is reported; if setting the listener or
        // prepareAsync throws, a zero duration is reported and secondPlayer is reset as well.
        try {
            AudioPlayer.secondPlayer.setDataSource(url)
            try {
                AudioPlayer.secondPlayer.setOnPreparedListener(AudioPreparedListener(listener))
                AudioPlayer.secondPlayer.prepareAsync()
            } catch (exc: Exception) {
                exc.printStackTrace()
                // A zero duration leaves the seek bar maximum at 0, and updateProgressBar then
                // calls updateSeekBarDuration again on its next run.
                listener.onDurationReady(0)
                AudioPlayer.secondPlayer.reset()
            }
        } catch (exc: Exception) {
            exc.printStackTrace()
            listener.onDurationReady(0)
        }
    }

    /**
     * Picks the starting reciter in three steps: the folder saved as last_played_reciter, then the
     * first non-empty folder in the favorite list, then the fixed folder in the fallback query.
     * Each success sets the heart from preferences and calls selectInitialSurah.
     */
    fun loadLastPlayedReciter() {
        var loadedReciter: ReciterModel?
        val prefs = AppPreferences.getPrefs(this)
        val value = prefs.getString("last_played_reciter", "")!!
        // A non-empty saved folder is used even if the database no longer has it; the null case
        // below then ends the screen.
        if (value.isNotEmpty()) {
            loadedReciter = reciterDatabase!!.queryReciter(AppPreferences.getSelectedLanguage(this), AppPreferences.getPrefs(this).getString(
                "last_played_reciter", "")!!)
            currentReciter = loadedReciter
            if (loadedReciter == null) {
                showToast("Unable to load. Please try again")
                // When the saved reciter cannot be read, the database is copied again and the
                // screen closes, so the next open starts from the copied database.
                ReciterDatabaseHelper.DatabaseCopier.copyDatabase(this@AudioHome)
                finish()
                return
            }
            if (AppPreferences.isAudioFavoriteReciter(this,getReciterFolder())) {
                currentReciter!!.heart = true
            } else {
                currentReciter!!.heart = false
            }
            this.selectInitialSurah()
            return
        }
        // Favorites are stored as a comma-separated folder list. Empty tokens, such as those from
        // a leading or trailing comma, are skipped, and only the first non-empty token is tried:
        // ",a,b" tries "a".
        val favoriteFolders = AppPreferences.getAudioFavoriteReciter(this)!!
        val tokens: Array<String> = favoriteFolders.split(",").toTypedArray()
        var index = 0
        // The loop advances only past empty tokens; every non-empty token returns from the method.
        while (index < tokens.size) {
            val element = tokens[index]
            if (element.isEmpty()) {
                index++
            } else {
                val favoriteReciter = reciterDatabase!!.queryReciter(AppPreferences.getSelectedLanguage(this), element)
                currentReciter = favoriteReciter
                if (favoriteReciter == null) {
                    showToast("Unable to load. Please try again")
                    ReciterDatabaseHelper.DatabaseCopier.copyDatabase(this@AudioHome)
                    finish()
                    return
                }
                if (AppPreferences.isAudioFavoriteReciter(this,getReciterFolder())) {
                    currentReciter!!.heart = true
                } else {
                    currentReciter!!.heart = false
                }
                this.selectInitialSurah()
                return
            }
        }
        val langCode = reciterDatabase!!.getLanguageOrDefault(AppPreferences.getSelectedLanguage(this))
        val db = reciterDatabase!!.database as SQLiteDatabase
        // Last resort when nothing is saved and no favorite exists; unlike the two steps above, a
        // failure here closes the screen without copying the database.
        val fallbackQuery = "SELECT * FROM reciters WHERE lang = ? AND folder = 'basit'"
        val cursor: Cursor = db.rawQuery(fallbackQuery, arrayOf(langCode))
        cursor.moveToFirst()
        loadedReciter = null
        // The cursor is closed on both branches before the result is checked.
        if (!cursor.isAfterLast) {
            val reciter = ReciterModel(cursor.getString(2), cursor.getString(3), cursor.getString(4),cursor.getString(5),cursor.getInt(6),cursor.getString(7),false)
            cursor.close()
            loadedReciter = reciter
        } else {
            cursor.close()
        }
        currentReciter = loadedReciter
        if (loadedReciter == null) {
            showToast("Unable to load. Please try again")
            finish()
            return
        }
        if (AppPreferences.isAudioFavoriteReciter(this,getReciterFolder())) {
            currentReciter!!.heart = true
        } else {
            currentReciter!!.heart = false
        }
        selectInitialSurah()
    }

    /**
     * Sets the total time and seek-bar range for the current surah. A downloaded track with
     * storage permission is measured from its file; any other case goes to prepareAudioSource,
     * which matches the source playUrl plays from.
     */
    fun updateSeekBarDuration() {
        if (currentReciter == null) return
        if (!UiUtils.isTrackDownloaded(currentSurah, getReciterFolder())) {
            prepareAudioSource()
            return
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            prepareAudioSource()
            return
        }
        val filePath = UiUtils.getTrackFilePath(currentSurah, getReciterFolder())
        var duration = 0L
        // A missing file leaves the duration at 0.
        if (File(filePath).exists()) {
            val retriever = MediaMetadataRetriever()
            // an unreadable file leaves the duration at zero
            val opened = try {
                retriever.setDataSource(filePath)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                retriever.release()
                false
            }
            if (opened) {
                // The duration key holds milliseconds as text, and a missing value is read as 0.
                val durationValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                duration = (durationValue ?: "0").toLong()
                retriever.release()
            }
        }
        var position = duration.toInt()
        // A reported -1 is treated as unknown and shown as zero.
        if (position == -1) position = 0
        (findViewCached(R.id.seekbar) as SeekBar).setMax(position / 1000)
        (findViewCached(R.id.totalDuration) as TextView).setText(UiUtils.localizeDigits(this@AudioHome, AppPreferences.formatDuration(position.toLong())))
        (findViewCached(R.id.seekbar) as SeekBar).setOnSeekBarChangeListener(AudioSeekListener(this@AudioHome))
    }

    /**
     * If the shared player already has a reciter playing or paused, this screen follows it.
     * Otherwise it loads the last reciter and, once one is found, starts playback.
     */
    fun restorePlaybackState() {
        // Because onResume calls this, returning to the screen while the player is idle loads a
        // reciter and starts playback again.
        if (AudioPlayer.playing || AudioPlayer.paused) {
            DebugLog.log("loadPlayingReciterAndSurah")
            val playingReciter = AudioPlayer.reciter
            if (playingReciter != null) {
                currentReciter = playingReciter
                currentSurah = AudioPlayer.surah
                updateReciterInfo()
                // The heart shown is the one stored on AudioPlayer.reciter, not a fresh preference
                // read.
                updateReciterHeart(currentReciter!!.heart)
                updateCurrentSurah(AppPreferences.isAudioFavoriteSurah(this,getReciterFolder(), currentSurah.toString()))
                when {
                    AudioPlayer.playing -> {
                        showPauseIcon()
                    }
                    AudioPlayer.paused -> {
                        (findViewCached(R.id.playImg) as ImageView).setImageResource(R.drawable.play)
                    }
                }
                // Progress updates start for a paused player too, so the position and time are
                // shown while paused.
                startProgressUpdates()
            } else loadLastPlayedReciter()
        } else {
            loadLastPlayedReciter()
            // Starts playback only when a reciter was found; loadLastPlayedReciter may also have
            // called finish.
            if (currentReciter != null) togglePlayback()
        }
        // Repeat and shuffle are read back from AudioPlayer so the buttons show the shared
        // player's state.
        repeatEnabled= AudioPlayer.repeat
        updateRepeatBackground()
        shuffleEnabled= AudioPlayer.shuffle
        updateShuffleBackground()
    }

    /**
     * Three states of the shared player: idle plays the current track from its start, paused
     * resumes at AudioPlayer.pausedPosition, and playing pauses. The url is built each time but
     * used only in the idle case.
     */
    fun togglePlayback() {
        val url = UiUtils.buildTrackUrl(currentSurah, getReciterFolder())
        when{
            !AudioPlayer.playing && !AudioPlayer.paused -> {
                playUrl(url)
            }
            !AudioPlayer.playing && AudioPlayer.paused-> {
                showPauseIcon()
                if (AudioPlayer.paused) {
                    // pausedPosition is refreshed by updateProgressBar on each update and set to 0
                    // by stopPlayback, so a resume after a stop would begin at the start.
                    AudioPlayer.player.seekTo(AudioPlayer.pausedPosition)
                    AudioPlayer.player.start()
                    AudioPlayer.playing = true
                    AudioPlayer.paused = false
                }
                progressRunning = true
            }
            else -> {
                (findViewCached(R.id.playImg) as ImageView).setImageResource(R.drawable.play)
                // The pause itself is done by AudioPlayer.pause; this branch only changes the icon
                // and the progress flag.
                AudioPlayer.pause()
                progressRunning = false
            }
        }
    }

    /**
     * Chooses where the track comes from: not downloaded, or downloaded without storage
     * permission, means streaming through streamAndDownload; otherwise the local file is played.
     */
    fun playUrl(url: String) {
        showPauseIcon()
        // The pause icon and progress updates start before the source is chosen, and stay that way
        // even when streamAndDownload returns early without a network.
        startProgressUpdates()
        if (!UiUtils.isTrackDownloaded(currentSurah, getReciterFolder())) {
            // if song not downloaded,play and download it
            streamAndDownload(url)
        }else{
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //if permission denied,play only online
                streamAndDownload(url)
            }else{
                //play offline
                AudioPlayer.playOffline(context = this@AudioHome,filePath = UiUtils.getTrackFilePath(currentSurah, getReciterFolder()))
            }
        }
    }

    fun streamAndDownload(url: String) {
        // Without a network nothing is played or queued; only a toast is shown.
        if (!UiUtils.isNetworkConnected(this)) {
            showToast(resources.getString(R.string.no_internet))
            return
        }
        AudioPlayer.play(this@AudioHome,url)
        // The download target is the same path playUrl later passes to playOffline, so a finished
        // download can be played from the file.
        enqueueDownload(url, UiUtils.getTrackFilePath(currentSurah, getReciterFolder()))
    }

    /**
     * Folder of the current reciter; an empty string when none is set yet.
     */
    fun getReciterFolder(): String {
        val reciter = currentReciter ?: return ""
        return reciter.folder
    }

    fun showPauseIcon() {
        (findViewCached(R.id.playImg) as ImageView).setImageResource(R.drawable.pause)
    }

    fun enqueueDownload(url: String, filePath: String) {

        // Without storage permission no download is queued and nothing is reported; the stream
        // started by streamAndDownload goes on by itself.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) return
        // activeNetworkInfo is null when no network is active, which counts as not connected.
        val manager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = manager.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnected == true
        if (!isConnected) {
            showToast(resources.getString(R.string.no_internet))
            return
        }
        // A static running flag on the service decides between starting it with the first url and
        // broadcasting "AddToQueue" to the running service with the same two extras.
        if (!DownloadService.isRunning) {
            val intent = Intent(/* packageContext = */ this, /* cls = */ DownloadService::class.java)
            intent.putExtra("url", url)
            intent.putExtra("filePath", filePath)
            // From Android 8.0 a service started this way has to be started with
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        } else {
            DebugLog.log("service already running")
            val addToQueueIntent = Intent("AddToQueue")
            addToQueueIntent.putExtra("url", url)
            addToQueueIntent.putExtra("filePath", filePath)
            sendBroadcast(addToQueueIntent)
        }
    }

    /**
     * Cancels any earlier runnable first, so only one ticker is pending. The first tick is posted
     * one second later, and updateProgressBar runs once now so the time is shown at once.
     */
    fun startProgressUpdates() {
        cancelProgressUpdates()
        progressRunning = true
        // The no-argument Handler uses the Looper of the calling thread, here the main thread.
        progressHandler = Handler()
        progressRunnable = AudioProgressTicker(this)
        progressHandler!!.postDelayed(progressRunnable!!, 1000)
        updateProgressBar()

    }

    /**
     * Returns the shared player to idle and clears its flags, so the next togglePlayback takes the
     * idle branch and starts the track from its beginning.
     */
    fun stopPlayback() {
        (findViewCached(R.id.playImg) as ImageView).setImageResource(R.drawable.play)
        // Pause and stop run only while playing; reset runs in every case.
        if (AudioPlayer.player.isPlaying) {
            AudioPlayer.player.pause()
            AudioPlayer.player.stop()
        }
        AudioPlayer.player.reset()
        AudioPlayer.playing = false
        AudioPlayer.paused = false
        AudioPlayer.pausedPosition = 0
        // Also sets the seek bar and elapsed time back to zero.
        cancelProgressUpdates()
    }

    /**
     * Stops the pending ticker and shows zero progress. Before the first startProgressUpdates the
     * handler is null and only the views are reset.
     */
    fun cancelProgressUpdates() {
        progressRunning = false
        if (progressHandler != null) progressHandler!!.removeCallbacks(progressRunnable!!)
        (findViewCached(R.id.seekbar) as SeekBar).setProgress(0)
        (findViewCached(R.id.timePassed) as TextView).setText(UiUtils.localizeDigits(this@AudioHome, "00:00:00"))
    }

    /**
     * Opening shows the top menu, the testView container and the reciter list and hides the other
     * three panels; closing hides the menu, the container and this panel only.
     */
    fun toggleAllReciters() {
        if (allRecitersVisible) {
            (findViewCached(R.id.topMenu) as LinearLayout).visibility = View.GONE
            (findViewCached(R.id.testView) as LinearLayout).visibility = View.GONE
            (findViewCached(R.id.allRecitersList))!!.visibility = View.GONE
            allRecitersVisible = false
        } else {
            (findViewCached(R.id.topMenu) as LinearLayout).visibility = View.VISIBLE
            (findViewCached(R.id.testView) as LinearLayout).visibility = View.VISIBLE
            (findViewCached(R.id.allRecitersList))!!.visibility = View.VISIBLE
            (findViewCached(R.id.favoriteRecitersList))!!.visibility = View.GONE
            (findViewCached(R.id.allSurahsList))!!.visibility = View.GONE
            (findViewCached(R.id.favoriteSurahsList))!!.visibility = View.GONE
            allRecitersVisible = true
            favoriteRecitersVisible = false
            allSurahsVisible = false
            favoriteSurahsVisible = false
            // A new loader is made on every open because an AsyncTask instance can be executed
            // only once; the list refreshes when it finishes.
            RecitersLoader().execute()
            (findViewCached(R.id.allRecitersListView) as ListView).setOnItemClickListener(AllRecitersClickListener(this))
        }
    }

    /**
     * Same panel switching as toggleAllReciters, but the surah list is built at once on the
     * calling thread by loadAllSurahs.
     */
    fun toggleAllSurahs() {
        if (allSurahsVisible) {
            (findViewCached(R.id.topMenu) as LinearLayout).visibility = View.GONE
            (findViewCached(R.id.testView) as LinearLayout).visibility = View.GONE
            (findViewCached(R.id.allSurahsList))!!.visibility = View.GONE
            allSurahsVisible = false
        } else {
            (findViewCached(R.id.topMenu) as LinearLayout).visibility = View.VISIBLE
            (findViewCached(R.id.testView) as LinearLayout).visibility = View.VISIBLE
            (findViewCached(R.id.allSurahsList))!!.visibility = View.VISIBLE
            (findViewCached(R.id.allRecitersList))!!.visibility = View.GONE
            (findViewCached(R.id.favoriteRecitersList))!!.visibility = View.GONE
            (findViewCached(R.id.favoriteSurahsList))!!.visibility = View.GONE
            allSurahsVisible = true
            allRecitersVisible = false
            favoriteRecitersVisible = false
            favoriteSurahsVisible = false
            // Runs before the click listener is set, so the adapter and selection are in place
            // when clicks can arrive.
            loadAllSurahs()
            (findViewCached(R.id.allSurahsListView) as ListView).setOnItemClickListener(ResultListClickListener(this, 0))
        }
    }

    /**
     * Same panel switching for favorite reciters; the list is rebuilt from preferences on every
     * open.
     */
    fun toggleFavoriteReciters() {
        if (favoriteRecitersVisible) {
            (findViewCached(R.id.topMenu) as LinearLayout).visibility = View.GONE
            (findViewCached(R.id.testView) as LinearLayout).visibility = View.GONE
            (findViewCached(R.id.favoriteRecitersList))!!.visibility = View.GONE
            favoriteRecitersVisible = false
        } else {
            (findViewCached(R.id.topMenu) as LinearLayout).visibility = View.VISIBLE
            (findViewCached(R.id.testView) as LinearLayout).visibility = View.VISIBLE
            (findViewCached(R.id.favoriteRecitersList))!!.visibility = View.VISIBLE
            (findViewCached(R.id.allRecitersList))!!.visibility = View.GONE
            (findViewCached(R.id.allSurahsList))!!.visibility = View.GONE
            (findViewCached(R.id.favoriteSurahsList))!!.visibility = View.GONE
            favoriteRecitersVisible = true
            allRecitersVisible = false
            allSurahsVisible = false
            favoriteSurahsVisible = false
            loadFavoriteReciters()
            (findViewCached(R.id.favoriteRecitersListView) as ListView).setOnItemClickListener(ListItemClickListener(this, 0))
        }
    }

    /**
     * Same panel switching for favorite surahs; the list is rebuilt for the current reciter and
     * surah on every open.
     */
    fun toggleFavoriteSurahs() {
        if (favoriteSurahsVisible) {
            (findViewCached(R.id.topMenu) as LinearLayout).visibility = View.GONE
            (findViewCached(R.id.testView) as LinearLayout).visibility = View.GONE
            (findViewCached(R.id.favoriteSurahsList))!!.visibility = View.GONE
            favoriteSurahsVisible = false
        } else {
            (findViewCached(R.id.topMenu) as LinearLayout).visibility = View.VISIBLE
            (findViewCached(R.id.testView) as LinearLayout).visibility = View.VISIBLE
            (findViewCached(R.id.favoriteSurahsList))!!.visibility = View.VISIBLE
            (findViewCached(R.id.allRecitersList))!!.visibility = View.GONE
            (findViewCached(R.id.favoriteRecitersList))!!.visibility = View.GONE
            (findViewCached(R.id.allSurahsList))!!.visibility = View.GONE
            favoriteSurahsVisible = true
            allRecitersVisible = false
            favoriteRecitersVisible = false
            allSurahsVisible = false
            loadFavoriteSurahs()
            (findViewCached(R.id.favoriteSurahsListView) as ListView).setOnItemClickListener(FavoriteSurahsClickListener(this))
        }
    }

    /**
     * Repeat on uses the primary drawable and off uses the dark circle drawable; shuffle below
     * follows the same rule.
     */
    fun updateRepeatBackground() {
        if (repeatEnabled) {
            (findViewCached(R.id.repeat) as RelativeLayout).background = UiUtils.createPrimaryDrawable(this)
        } else {
            (findViewCached(R.id.repeat) as RelativeLayout).background = UiUtils.createDarkCircleDrawable(this)
        }
    }

    fun updateShuffleBackground() {
        if (shuffleEnabled) {
            (findViewCached(R.id.shuffle) as RelativeLayout).background = UiUtils.createPrimaryDrawable(this)
        } else {
            (findViewCached(R.id.shuffle) as RelativeLayout).background = UiUtils.createDarkCircleDrawable(this)
        }
    }

    /**
     * Builds the views, tints and backgrounds, creates both database helpers, wires the click
     * listeners, the player callback and the download receiver, and asks for storage permission.
     * Playback is not started here; onResume, which follows onCreate, calls restorePlaybackState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_audio_home)
        UiUtils.applyAccentIconTint(this, findViewCached(R.id.menu) as ImageView)
        UiUtils.applyAccentIconTint(this, findViewCached(R.id.back) as ImageView)
        UiUtils.applyAccentIconTint(this, findViewCached(R.id.favoriteReciters) as ImageView)
        UiUtils.applyAccentIconTint(this, findViewCached(R.id.favoriteSurahs) as ImageView)
        UiUtils.applyAccentIconTint(this, findViewCached(R.id.repeatImg) as ImageView)
        UiUtils.applyAccentIconTint(this, findViewCached(R.id.playImg) as ImageView)
        UiUtils.applyAccentIconTint(this, findViewCached(R.id.shuffleImg) as ImageView)
        UiUtils.applyAccentIconTint(this, findViewCached(R.id.stopImg) as ImageView)
        UiUtils.applyIconTint(this, findViewCached(R.id.heartReciter) as ImageView)
        UiUtils.applyIconTint(this, findViewCached(R.id.heartSurah) as ImageView)
        UiUtils.applyFloatingIconTint(this, findViewCached(R.id.downloadAllImg) as ImageView)
        UiUtils.applyFloatingIconTint(this, findViewCached(R.id.cancelAllImg) as ImageView)
        UiUtils.applyFloatingIconTint(this, findViewCached(R.id.deleteAllImg) as ImageView)
        (findViewCached(R.id.downloadAll) as RelativeLayout).background = UiUtils.createAccentCircleDrawable(this)
        (findViewCached(R.id.cancelAll) as RelativeLayout).background = UiUtils.createAccentCircleDrawable(this)
        (findViewCached(R.id.deleteAll) as RelativeLayout).background = UiUtils.createAccentCircleDrawable(this)
        (findViewCached(R.id.topMenu) as LinearLayout).background = UiUtils.createMenuBackgroundDrawable(this)
        val backgroundView = findViewCached(R.id.main) as ScrollView
        // Rounded top corners of 10 dp and square bottom corners.
        backgroundView.background = DrawableBuilder().apply {
            rectangle()
            bottomLeftRadius(UiUtils.dpToPx(context = this@AudioHome, dp = 0f).toInt())
            bottomRightRadius(UiUtils.dpToPx(context = this@AudioHome, dp = 0f).toInt())
            topLeftRadius(UiUtils.dpToPx(context = this@AudioHome, dp = 10f).toInt())
            topRightRadius(UiUtils.dpToPx(context = this@AudioHome, dp = 10f).toInt())
            solidColor(UiUtils.resolveThemeColor(this@AudioHome,R.attr.viewBackgroundColor))
        }.build()
        (findViewCached(R.id.seekbar) as SeekBar).thumb=
            UiUtils.createAccentThumbDrawable(this@AudioHome)
        (findViewCached(R.id.seekbar)as ProgressBar).getProgressDrawable().setColorFilter(
            PorterDuffColorFilter(UiUtils.resolveThemeColor(this@AudioHome,
                R.attr.progressDarkColor), PorterDuff.Mode.MULTIPLY))
        (findViewCached(R.id.repeat)as RelativeLayout).background=UiUtils.createDarkCircleDrawable(this@AudioHome)
        (findViewCached(R.id.play)as RelativeLayout).background=UiUtils.createDarkCircleDrawable(this@AudioHome)
        (findViewCached(R.id.stop)as RelativeLayout).background=UiUtils.createDarkCircleDrawable(this@AudioHome)
        (findViewCached(R.id.shuffle)as RelativeLayout).background=UiUtils.createDarkCircleDrawable(this@AudioHome)
        surahRepository = SurahRepository(this@AudioHome)
        // Must exist before onResume runs, since loadLastPlayedReciter and updateReciterInfo use
        // it with !!.
        reciterDatabase = ReciterDatabase(this@AudioHome)
        (findViewCached(R.id.menu) as ImageView).setOnClickListener(MenuShareListener(this, 0))
        (findViewCached(R.id.back) as ImageView).setOnClickListener(MenuClickListener(this, 0))
        (findViewCached(R.id.allReciters) as TextView).setOnClickListener(SecondaryClickListener(this, 0))
        (findViewCached(R.id.favoriteReciters) as ImageView).setOnClickListener(ActionClickListener(this, 0))
        (findViewCached(R.id.allSurahs) as TextView).setOnClickListener(NavigationClickListener(this, 0))
        (findViewCached(R.id.favoriteSurahs) as ImageView).setOnClickListener(ShortcutClickListener(this, 0))
        (findViewCached(R.id.heartReciter) as ImageView).setOnClickListener(NavClickListener(this, 0))
        (findViewCached(R.id.heartSurah) as ImageView).setOnClickListener(ButtonClickListener(this, 0))
        (findViewCached(R.id.repeat) as RelativeLayout).setOnClickListener(ControlClickListener(this, 0))
        (findViewCached(R.id.play) as RelativeLayout).setOnClickListener(ActionClickListener2(this, 0))
        (findViewCached(R.id.stop) as RelativeLayout).setOnClickListener(StopBackListener(this, 0))
        (findViewCached(R.id.shuffle) as RelativeLayout).setOnClickListener(ShuffleShareListener(this, 0))
        (findViewCached(R.id.downloadAll) as RelativeLayout).setOnClickListener(DownloadContactFontPlusListener(this, 0))
        (findViewCached(R.id.cancelAll) as RelativeLayout).setOnClickListener(CancelMenuWebsiteFontMinusListener(this, 0))
        (findViewCached(R.id.deleteAll) as RelativeLayout).setOnClickListener(DeleteBackEmailFontResetAudioListener(this, 0))
        playbackCallback = PlayerCallback(this@AudioHome)
        // Lets the shared player call back into this activity; onDestroy removes it again.
        AudioPlayer.listeners.add(playbackCallback!!)
        // Only broadcasts with the "DownloadCallbacks" action reach the receiver, and
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to it.
        ContextCompat.registerReceiver(this, downloadReceiver, IntentFilter("DownloadCallbacks"), ContextCompat.RECEIVER_NOT_EXPORTED)
        // Request code 100 is for storage; onRequestPermissionsResult uses code 1 for the audio
        // permission.
        if (ContextCompat.checkSelfPermission(this@AudioHome, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this@AudioHome, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                100)
        }
        visualizer = (findViewCached(R.id.visualizer) as BarVisualizer)
        visualizer!!.setColor(ContextCompat.getColor(this, R.color.accent_blue))
        visualizer!!.setDensity(70f)
        // Android's audio Visualizer needs RECORD_AUDIO, and a session id of 0 means the player
        // has no session to attach to yet.
        if (ContextCompat.checkSelfPermission(this@AudioHome, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
            && AudioPlayer.player.audioSessionId != 0) visualizer!!.setPlayer(mediaPlayer.audioSessionId)
    }

    /**
     * After any result that is not code 1, meaning the storage request, RECORD_AUDIO is asked for
     * with code 1 if it is missing; the toast is added only when a rationale should be shown.
     * Results for code 1 ask nothing further.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 1 && ContextCompat.checkSelfPermission(this@AudioHome, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
            run {
                val permission = Manifest.permission.RECORD_AUDIO
                val needToShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this@AudioHome, permission)
                if (needToShowRationale){
                    Toast.makeText(
                        /* context = */this@AudioHome,
                        /* text = */ "Please grant permissions to record audio",
                        /* duration = */ Toast.LENGTH_LONG,
                    ).show()
                    ActivityCompat.requestPermissions(this@AudioHome, arrayOf(Manifest.permission.RECORD_AUDIO),
                        1)
                }
                else
                    ActivityCompat.requestPermissions(this@AudioHome, arrayOf(Manifest.permission.RECORD_AUDIO),
                        1)
            }
        // Runs after every permission result, so playback state is refreshed once each dialog
        // closes.
        restorePlaybackState()
        // Retries attaching the visualizer now that the audio permission may have been granted.
        if (ContextCompat.checkSelfPermission(this@AudioHome, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
            && AudioPlayer.player.audioSessionId != 0) visualizer!!.setPlayer(mediaPlayer.audioSessionId)
    }

    /**
     * Leaving the screen pauses playback that is running and resets the progress views; a paused
     * or idle player is left alone.
     */
    override fun onStop() {
        super.onStop()
        if (AudioPlayer.playing) {
            cancelProgressUpdates()
            AudioPlayer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first start and on every return to the screen.
        restorePlaybackState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each database is closed only if its helper and handle exist.
        if (surahRepository != null && surahRepository!!.db != null) surahRepository!!.db!!.close()
        if (reciterDatabase != null && reciterDatabase!!.database != null) (reciterDatabase!!.database as SQLiteDatabase).close()
        unregisterReceiver(downloadReceiver)
        // Removing the callback keeps the shared player from calling into a destroyed activity.
        if (playbackCallback != null && AudioPlayer.listeners.contains(playbackCallback!!)) AudioPlayer.listeners.remove(playbackCallback!!)
        // Releases the visualizer's underlying audio Visualizer, if one was created.
        visualizer?.visualizer?.release()
    }

    /**
     * Shows the elapsed time and seek position. The position is read from the player only while it
     * is playing or paused, and 0 otherwise; 65400 ms sets the progress to 65.
     */
    fun updateProgressBar() {
        if (findViewCached(R.id.seekbar) == null) return
        var position = 0
        if (AudioPlayer.playing || AudioPlayer.paused) {
            position = AudioPlayer.player.currentPosition
            // Saving the position here is what lets togglePlayback resume from the same place
            // after a pause.
            AudioPlayer.pausedPosition = position
        }
        (findViewCached(R.id.timePassed) as TextView).setText(AppPreferences.formatDuration(position.toLong()))
        // A maximum of 0 means the duration is not known yet, so it is requested again on each
        // update until it is.
        if ((findViewCached(R.id.seekbar) as SeekBar).max == 0) updateSeekBarDuration()
        (findViewCached(R.id.seekbar) as SeekBar).setProgress(position / 1000)
    }

    /**
     * Builds the all-surahs list from the reciter's comma-separated surah numbers. Empty tokens
     * are skipped, numbers with no row in the surah repository are dropped, and a non-numeric
     * token throws NumberFormatException.
     */
    fun loadAllSurahs() {
        if (currentReciter == null) return
        val surahs = ArrayList<SurahModel>()
        for (value in currentReciter!!.surahs.split(",")) {
            if (value.isEmpty()) continue
            // Surah names are read in the selected language, one repository lookup per number.
            val surah = surahRepository!!.getSurah(value.toInt(), AppPreferences.getSelectedLanguage(this))
            if (surah != null) {
                surahs.add(SurahModel(value.toInt(), surah.name,
                    AppPreferences.isAudioFavoriteSurah(this@AudioHome, getReciterFolder(), value),
                    UiUtils.isTrackDownloaded(value.toInt(), getReciterFolder())))
            }
        }
        // The first call creates the adapter; later calls replace its surahs, folder and current
        // surah.
        if (allSurahsAdapter == null) {
            allSurahsAdapter = AllSurahsAdapter(this@AudioHome, surahs, getReciterFolder(), currentSurah)
            (findViewCached(R.id.allSurahsListView) as ListView).setAdapter(allSurahsAdapter)
        } else {
            allSurahsAdapter!!.surahs = surahs
            allSurahsAdapter!!.reciterFolder = getReciterFolder()
            allSurahsAdapter!!.currentSurah = currentSurah
            allSurahsAdapter!!.notifyDataSetChanged()
            (findViewCached(R.id.allSurahsListView) as ListView).setAdapter(allSurahsAdapter)
        }
        // Scrolls to the current surah; if it is not in the list, the index ends equal to the list
        // size.
        var targetIndex = 0
        for (value in surahs) {
            if (value.surahNo == currentSurah) break
            targetIndex++
        }
        (findViewCached(R.id.allSurahsListView) as ListView).setSelection(targetIndex)
        // Called after each rebuild so the bulk buttons match the new rows.
        updateBulkButtons()
    }

    /**
     * Publishes the reciter to AudioPlayer, saves its folder as last_played_reciter, updates the
     * header, then chooses the surah: the last one played for this folder, else the first favorite
     * surah of this folder, else the first surah in the reciter's list.
     */
    fun selectInitialSurah() {
        if (currentReciter == null) return
        AudioPlayer.reciter = currentReciter
        val folder = getReciterFolder()
        AppPreferences.getPrefs(this).edit().putString("last_played_reciter", folder).apply()
        updateReciterInfo()
        updateReciterHeart(currentReciter!!.heart)
        if (currentReciter != null) {
            // if there is no last played surah
            if (AppPreferences.getLastPlayedSurah(this,getReciterFolder()) == -1) {
                // if surah added to favorite,load the first one,otherwise,load the first one in reciter list
                val favoriteSurahs = AppPreferences.getAudioFavoriteSurah(this,getReciterFolder())!!
                // Only the first non-empty token is used, and it is shown with a filled heart
                // since it comes from the favorites.
                val tokens = favoriteSurahs.split(",").toTypedArray()
                for (token in tokens){
                    if (token.isNotEmpty()){
                        currentSurah=token.toInt()
                        updateCurrentSurah(true)
                        return
                    }
                }
                val surahTokens = currentReciter!!.surahs.split(",").toTypedArray()
                // Copes with a leading comma: ",2,5" splits into "", "2", "5" and gives 2, while
                // "1,2" gives 1.
                currentSurah=if (surahTokens[0].isEmpty()) surahTokens[1].toInt() else surahTokens[0].toInt()
                updateCurrentSurah(false)
            } else {
                // A saved value of -1 is the no-surah case above, so any other saved number is
                // used as it is.
                currentSurah = AppPreferences.getLastPlayedSurah(this,getReciterFolder())
                updateCurrentSurah(AppPreferences.isAudioFavoriteSurah(this,getReciterFolder(),
                    currentSurah.toString()))
            }
        }
    }

    fun updateReciterHeart(favorite: Boolean) {
        if (favorite) {
            (findViewCached(R.id.heartReciter) as ImageView).setImageResource(R.drawable.heart_fill)
        } else {
            (findViewCached(R.id.heartReciter) as ImageView).setImageResource(R.drawable.heart_empty)
        }
    }

    /**
     * Fetches the reciter again by folder in the selected language, so the shown name and rewayat
     * follow the current language; a folder not found throws at the !! below.
     */
    fun updateReciterInfo() {
        val fetchedReciter = reciterDatabase!!.queryReciter(getSharedPreferences(
            "prayerTimes", Context.MODE_PRIVATE
        ).getString("selectedLanguage", "en")!!,
            currentReciter!!.folder)
        (findViewCached(R.id.reciterName) as TextView).setText(fetchedReciter!!.name)
        (findViewCached(R.id.rewayat) as TextView).setText(fetchedReciter.rewayat)
    }

    /**
     * Publishes the current surah to AudioPlayer and saves it under the folder plus
     * "_last_played_surah", then shows its name with the verse count and refreshes the heart and
     * duration.
     */
    fun updateCurrentSurah(favorite: Boolean) {
        AudioPlayer.surah = currentSurah
        val reciterFolder = getReciterFolder()
        getSharedPreferences("prayerTimes", Context.MODE_PRIVATE).edit()
            .putInt(reciterFolder + "_last_played_surah", currentSurah).apply()
        // If the surah is not found, the method returns after saving it, leaving the name, heart
        // and duration as they were.
        val fetchedSurah = surahRepository!!.getSurah(currentSurah, getSharedPreferences("prayerTimes", Context.MODE_PRIVATE).getString(
            "selectedLanguage", "en")!!) ?: return
        // The verse-count array is indexed by the surah number itself, so it must have an entry at
        // every surah number in use.
        val versesCount = AppConfig.SURAH_VERSE_COUNTS[currentSurah]
        (findViewCached(R.id.surahName) as TextView).setText(
            fetchedSurah.name + " (" + UiUtils.localizeDigits(this@AudioHome, versesCount.toString()) + ")")
        updateSurahHeart(favorite)
        updateSeekBarDuration()
    }

    fun updateSurahHeart(favorite: Boolean) {
        if (favorite) {
            (findViewCached(R.id.heartSurah) as ImageView).setImageResource(R.drawable.heart_fill)
        } else {
            (findViewCached(R.id.heartSurah) as ImageView).setImageResource(R.drawable.heart_empty)
        }
    }

    /**
     * The current reciter goes first with its own heart state, followed by each favorite folder
     * found in the database, always with a filled heart. Folders with no row are skipped, and the
     * current folder is not added twice.
     */
    fun loadFavoriteReciters() {
        val list = ArrayList<FavoriteReciterModel>()
        currentReciter?.let {
            list.add(
                FavoriteReciterModel(
                    it.name,
                    it.rewayat,
                    it.letter,
                    getReciterFolder(),
                    it.surahsCount,
                    it.surahs,
                    it.heart
                )
            )
        }
        // The favorite folders are read straight from the "audio_favorite_reciter" key of the
        // "prayerTimes" preferences as a comma-separated list.
        val favoriteFolders =
            getSharedPreferences("prayerTimes", MODE_PRIVATE).getString("audio_favorite_reciter", "")!!.split(",")
        for (reciterFolder in favoriteFolders) {
            if (reciterFolder.isNotEmpty()) {
                val reciter = reciterDatabase!!.queryReciter(
                    getSharedPreferences("prayerTimes", MODE_PRIVATE).getString(
                        "selectedLanguage", "en")!!,reciterFolder)
                reciter?.let {
                    if (it.folder != getReciterFolder()) {
                        list.add(FavoriteReciterModel(it.name, it.rewayat, it.letter, it.folder, it.surahsCount, it.surahs, true))
                    }
                }
            }
        }
        if (favoriteRecitersAdapter == null) {
            favoriteRecitersAdapter = FavoriteRecitersAdapter(this@AudioHome, list)
            (findViewCached(R.id.favoriteRecitersListView) as ListView).setAdapter(favoriteRecitersAdapter)
        } else {
            favoriteRecitersAdapter!!.items = list
            favoriteRecitersAdapter!!.notifyDataSetChanged()
            (findViewCached(R.id.favoriteRecitersListView) as ListView).setAdapter(favoriteRecitersAdapter)
        }
    }

    /**
     * The current surah goes first with its real favorite and download state, followed by the
     * other favorite surahs of this reciter. If the current surah is not found in the repository,
     * the method returns and the previous list stays.
     */
    fun loadFavoriteSurahs() {
        if (currentReciter == null) return
        val list = ArrayList<FavoriteSurahModel>()
        val fetchedSurah = surahRepository!!.getSurah(currentSurah, AppPreferences.getSelectedLanguage(this)) ?: return
        list.add(FavoriteSurahModel(currentSurah, fetchedSurah.name,
            AppPreferences.isAudioFavoriteSurah(this@AudioHome, getReciterFolder(), currentSurah.toString()),
            UiUtils.isTrackDownloaded(currentSurah, getReciterFolder())))
        val favoriteSurahsStr = AppPreferences.getAudioFavoriteSurah(this,getReciterFolder())!!
        val surahIds = favoriteSurahsStr.split(",")
        for (surahRaw in surahIds) {
            // Skips empty tokens and the current surah, compared as text against its number.
            if (surahRaw.isEmpty()||surahRaw==currentSurah.toString()) continue
            val surah = surahRepository!!.getSurah(surahRaw.toInt(), AppPreferences.getSelectedLanguage(this))
            if (surah != null) {
                list.add(FavoriteSurahModel(
                    surah.number,surah.name,
                    AppPreferences.isAudioFavoriteSurah(this@AudioHome, getReciterFolder(), surah.number.toString()),
                    UiUtils.isTrackDownloaded(surahRaw.toInt(), getReciterFolder())))
            }
        }
        if (favoriteSurahsAdapter == null) {
            favoriteSurahsAdapter = FavoriteSurahsAdapter(this@AudioHome, list, getReciterFolder())
            (findViewCached(R.id.favoriteSurahsListView) as ListView).setAdapter(favoriteSurahsAdapter)
        } else {
            favoriteSurahsAdapter!!.items = list
            favoriteSurahsAdapter!!.reciterFolder = getReciterFolder()
            favoriteSurahsAdapter!!.notifyDataSetChanged()
            (findViewCached(R.id.favoriteSurahsListView) as ListView).setAdapter(favoriteSurahsAdapter)
        }
    }

    /**
     * Rereads both favorite flags from preferences and updates the reciter model and the two heart
     * icons, so changes made elsewhere show up here.
     */
    fun refreshFavoriteState() {
        if (currentReciter == null) return
        currentReciter!!.heart=AppPreferences.isAudioFavoriteReciter(this@AudioHome,getReciterFolder())
        updateReciterHeart(currentReciter!!.heart)
        updateSurahHeart(AppPreferences.isAudioFavoriteSurah(this@AudioHome,getReciterFolder(), currentSurah.toString()))
    }

    /**
     * Looks up each id once and keeps the view; a lookup that finds nothing is not stored, so it
     * is tried again on the next call.
     */
    override fun findViewCached(id: Int): View? {
        var view = cachedViews.get(id)
        if (view == null) {
            view = findViewById(id)
            if (view != null) cachedViews.put(id, view)
        }
        return view
    }

    /**
     * Initialised when the activity object is built, before onCreate, so findViewCached can use it
     * there. Views stay cached for the activity's lifetime, which holds as long as the layout is
     * set only once.
     */
    private val cachedViews: MutableMap<Int, View> = LinkedHashMap()

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
