/*
 * A process-wide singleton that plays surahs for the selected reciter through one shared
 * MediaPlayer and decides which surah comes next. playNext resets the player and picks the next
 * surah by shuffle, by favourites order or by repeat. It then hands off to play, which plays the
 * local file when a downloaded copy is usable and otherwise streams the track and queues a
 * download. Playback flags and the current surah live in mutable fields that any caller can read.
 * After each advance, the registered listeners are told which mode chose the track.
 */
package app.ui.listeners

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.theme.DebugLog
import app.theme.UiUtils
import com.valnozo.lite.Audio.DownloadService
import models.ReciterModel
import java.util.Random

object AudioPlayer {

    /**
     * Number of the surah being played or picked next. playNext rewrites it before building the
     * track URL, and play reads it to locate the local file, so it must match the url passed to
     * play.
     */
    var surah: Int = 1
    var player = MediaPlayer()
    @JvmField
    var secondPlayer = MediaPlayer();
    @JvmField
    var playing = false;
    @JvmField
    var paused = false;
    @JvmField
    var shuffle = false;
    @JvmField
    var repeat = false;
    /**
     * Playback position in milliseconds, captured by pause; playNext resets it to 0 for the new
     * track.
     */
    var pausedPosition = 0;
    /**
     * Each registered listener is called once per playNext, after the new track has been handed to
     * the player.
     */
    var listeners: ArrayList<PlaybackListener> = arrayListOf();
    /**
     * Must be set before play is called, since play dereferences it with !!. When it is null,
     * playNext skips track selection but still notifies listeners.
     */
    var reciter: ReciterModel? = null;

    interface PlaybackListener {
        fun onPlay()
        fun onShuffle()
        fun onRepeat()
    }

    interface DurationCallback {
        fun onDurationReady(durationMillis: Int)
    }


    @JvmStatic
    fun playNext(context: Context) {
        // Returns the player to its idle state, which setDataSource in playOnline and playOffline
        // requires. On a used player that has not been reset, setDataSource throws; their catch
        // blocks swallow the exception and leave playing false.
        player.reset()
        playing = false;
        paused = false;
        pausedPosition = 0;

        reciter?.let { reciter ->
            if (shuffle) {
                DebugLog.log("shuffle")
                val allSurahs = reciter.surahs.split(",").toTypedArray()
                if (allSurahs.isEmpty()) return

                var next: Int
                // Example: with surahs "1,2," and surah 1, hasAnother is true, so draws of index 0
                // ("1") or index 2 ("") repeat until index 1 gives surah 2.
                val hasAnother = allSurahs.any { it.isNotEmpty() && it != surah.toString() }
                // Draws again until it lands on a non-empty entry different from the current
                // surah; with no such entry the current surah plays again.
                do {
                    next = Random().nextInt(allSurahs.size)
                } while ((allSurahs[next] == surah.toString() || allSurahs[next].isEmpty()) && hasAnother)

                if (allSurahs[next].isNotEmpty()) surah = allSurahs[next].toInt()

                play(
                    context,
                    UiUtils.buildTrackUrl(surah, reciter.folder)
                )
            }else if (!repeat) {
                DebugLog.log("complete")


                val sp = context.getSharedPreferences(
                    "prayerTimes",
                    Context.MODE_PRIVATE
                )
                // Favourites are a comma-separated list kept per reciter folder. An absent key
                // gives "", which splits into one empty entry and so falls through to the
                // reciter's own list.
                val surahs = sp.getString(reciter.folder + "_audio_favorite_surah", "")!!
                    .split(",")
                    .toTypedArray()

                // Next favourite after the current surah, else the first favourite,
                // else the reciter's next surah, else its first one
                run findNext@{
                    // Picks the first entry in stored order that is greater than the current
                    // surah, not the smallest greater one. Example: favourites "2,18,36" with
                    // surah 18 give 36; with surah 36 nothing is greater, and the next loop wraps
                    // to 2.
                    for (s in surahs) {
                        if (s.isNotEmpty()) {
                            if (s.toInt() > surah) {
                                surah = s.toInt()
                                return@findNext
                            }
                        }
                    }
                    for (s in surahs) {
                        if (s.isNotEmpty()) {
                            surah = s.toInt()
                            return@findNext
                        }
                    }
                    // Without a usable favourite, the reciter's own list is walked the same way:
                    // first the next higher surah in list order, then its first entry, skipping an
                    // empty leading entry.
                    val allSurahs = reciter.surahs.split(",").toTypedArray()
                    for (s in allSurahs) {
                        if (s.isNotEmpty()) {
                            if (s.toInt() > surah) {
                                surah = s.toInt()
                                return@findNext
                            }
                        }
                    }
                    if (allSurahs[0].isNotEmpty()) {
                        surah = allSurahs[0].toInt()
                    } else {
                        surah = allSurahs[1].toInt()
                    }
                }


                play(
                    context,
                    UiUtils.buildTrackUrl(surah, reciter.folder)
                )
            }else {
                DebugLog.log("repeat")

                play(
                    context,
                    UiUtils.buildTrackUrl(surah, reciter.folder)
                )
            }
        }

        // Shuffle outranks repeat when both are on, matching the order of the branches above.
        for (listener in listeners) {
            if (shuffle) {
                listener.onShuffle()
            } else if (repeat) {
                listener.onRepeat()
            } else {
                listener.onPlay()
            }
        }
    }


    fun pause() {
        DebugLog.log("pause")
        // Acts only while audio is actually running, so a second call, or a call during
        // preparation, leaves the flags and position unchanged.
        if ( player.isPlaying) {
            player.pause()
            paused = true;
            playing = false;
            pausedPosition =  player.currentPosition;
        }
    }

    /**
     * Plays a local file with the same setup as playOnline, except that the end of the track is
     * handled by AudioCompletionListener instead of PlaybackCompletionListener.
     */
    fun playOffline(context: Context, filePath: String) {
        playing = true;
        paused = false;

        try {
            DebugLog.log("playOffline filePath: $filePath")
            player.setDataSource(filePath)

            try {
                // Playback starts only once asynchronous preparation completes, so playing is
                // already true while nothing is audible yet.
                player.setOnPreparedListener {
                    it.start()
                }
                player.setOnCompletionListener(AudioCompletionListener(context))
                player.prepareAsync()
            } catch (e: Exception) {
                e.printStackTrace()
                playing = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            playing = false
        }
    }

    /**
     * Streams the track from url; playOffline sets up the player the same way for local files.
     */
    fun playOnline(context: Context, url: String) {
        playing = true;
        paused = false;

        try {
            DebugLog.log("playOnline url: $url")
            player.setDataSource(url)

            try {
                player.setOnPreparedListener {
                    it.start()
                }
                player.setOnCompletionListener(PlaybackCompletionListener(context))
                player.prepareAsync()
            } catch (e: Exception) {
                e.printStackTrace()
                playing = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            playing = false
        }
    }


    /**
     * Fetches a track in the background and returns silently if storage write permission is
     * missing or no connected network is active. Otherwise it starts DownloadService with url and
     * filePath extras. If the service reports it is already running, it broadcasts them as an
     * AddToQueue intent instead.
     */
    fun downloadTrack(context: Context, url: String, filePath: String) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            return
        }

        if (!DownloadService.isRunning) {
            val intent = Intent(context, DownloadService::class.java)
            intent.putExtra("url", url)
            intent.putExtra("filePath", filePath)

            // From Android O on, background apps may not start plain services, so the start goes
            // through ServiceStarter's foreground path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ServiceStarter.startServiceInForeground(context, intent)
            } else {
                context.startService(intent)
            }
        } else {
            DebugLog.log("service already running")

            val intent = Intent("AddToQueue")
            intent.putExtra("url", url)
            intent.putExtra("filePath", filePath)
            context.sendBroadcast(intent)
        }
    }


    /**
     * Chooses the source for the current surah. A track not yet on disk is streamed from url while
     * a download to its file path is queued. A downloaded track is played from disk only when
     * write permission is held; otherwise it is streamed and downloaded again.
     */
    fun play(context: Context, url: String) {
        reciter!!.let { reciter ->
            if (!UiUtils.isTrackDownloaded(surah, reciter.folder)) {
                playOnline(
                    context,
                    url
                )
                downloadTrack(
                    context,
                    url,
                    UiUtils.getTrackFilePath(surah, reciter.folder)
                )
            } else {
                // Check if permission to write external storage is granted
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    playOnline(
                        context,
                        url
                    )
                    downloadTrack(
                        context,
                        url,
                        UiUtils.getTrackFilePath(surah, reciter.folder)
                    )
                } else {
                    playOffline(
                        context,
                        UiUtils.getTrackFilePath(surah, reciter.folder)
                    )
                }
            }
        }


    }

}
