/*
 * Handles two separate clicks chosen by TYPE: starting a surah download in the Audio list, or
 * toggling a favorite in the Quran surah list. Fields are stored untyped and cast in onClick, so
 * TYPE must match the holder, adapter and model passed in. Both branches update the adapter's list
 * by position and call notifyDataSetChanged so getView redraws from the model flags.
 */
package app.audio.list

import android.content.Context
import android.os.Handler
import android.view.View
import app.settings.AppPreferences
import app.theme.UiUtils
import app.ui.listeners.DelayedViewTask
import com.valnozo.lite.Audio.AudioHome
import models.SurahModel
import adapters.QuranAdapter
import models.Surah

// TYPE 0: download button of the surah list in Audio.
// Other TYPEs: heart button of the surah list in Quran.
class SurahDownloadHeartListener : View.OnClickListener {
    val viewHolder: Any
    val adapter: Any
    val model: Any
    val position: Int
    val TYPE: Int

    constructor(viewHolder: Any, adapter: Any, model: Any, position: Int, type: Int) {
        this.viewHolder = viewHolder
        this.adapter = adapter
        this.model = model
        this.position = position
        TYPE = type
    }

    override fun onClick(v: View) {
        when (TYPE) {
            0 -> { // For Surahs list in Audio Home activity
                val holder = viewHolder as AllSurahsAdapter.SurahViewHolder
                val surahsAdapter = adapter as AllSurahsAdapter
                val surah = model as SurahModel
                val position = position

                UiUtils.flashViewAlpha(holder.download)

                val audioHome = surahsAdapter.context as AudioHome
                val reciter = surahsAdapter.reciterFolder
                // The URL and local path come from the same UiUtils builders that AllSurahsAdapter
                // uses, so resetDownloadState and the delete callback can later match this surah.
                val downloadSurahUrl = UiUtils.buildTrackUrl(surah.surahNo, reciter)
                val saveRoot = UiUtils.getTrackFilePath(surah.surahNo, surahsAdapter.reciterFolder)
                audioHome.enqueueDownload(downloadSurahUrl, saveRoot)
                // The row enters the downloading state at 0 percent. AllSurahsAdapter draws that
                // state as the cancel icon with the progress panel hidden until a percentage
                // arrives.
                surahsAdapter.surahs[position].downloaded = false
                surahsAdapter.surahs[position].downloading = true
                surahsAdapter.surahs[position].downloadPercentage = 0
                surahsAdapter.notifyDataSetChanged()
            }

            else -> { // For Surahs list in Quran activity
                val viewHolder = viewHolder as QuranAdapter.QuranViewHolder
                val model = model as Surah
                val position = position
                val adapter = adapter as QuranAdapter

                viewHolder.heart.alpha = 0.5f
                DelayedViewTask.postDelayedTask(viewHolder.heart, 1, Handler(), 100)

                // Adding appends a comma and the surah number to the stored favorites. Removing
                // rebuilds the value from all hearted surahs, so surahs 1 and 36 give "1,36,",
                // which is written directly to quran_favorite_surahs in the prayerTimes
                // preferences.
                if (!model.heart) {
                    val favoriteSurahs = AppPreferences.getQuranFavoriteSurahs(adapter.context) + "," + model.number
                    AppPreferences.setQuranFavoriteSurahs(adapter.context, favoriteSurahs)
                    adapter.surahs[position].heart = true
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.surahs[position].heart = false
                    var newSurahs = ""
                    for (s in adapter.surahs) {
                        if (s.heart) {
                            newSurahs += s.number.toString() + ","
                        }
                    }
                    val sp = adapter.context.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
                    val editor = sp.edit()
                    editor.putString("quran_favorite_surahs", newSurahs).apply()
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
