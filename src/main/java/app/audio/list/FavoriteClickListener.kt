/*
 * Toggles a surah's favorite state from a heart button in one of two lists, chosen by kind.
 * Holder, model and adapter are stored untyped and cast in onClick, so kind must match the objects
 * passed in. Adding a favorite appends to the stored comma-separated string, while removing
 * rebuilds that string from every hearted entry left in the adapter. Each branch edits the
 * adapter's list in place and calls notifyDataSetChanged, and the Audio branch also calls
 * refreshFavoriteState on AudioHome.
 */
package app.audio.list

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.BaseAdapter
import app.settings.AppPreferences
import app.ui.listeners.DelayedViewTask
import com.valnozo.lite.Audio.AudioHome
import models.SurahModel
import adapters.FavoritesAdapter
import models.Bookmark

class FavoriteClickListener : View.OnClickListener {
    val viewHolder: Any
    val model: Any
    val adapter: BaseAdapter
    val position: Int
    val kind: Int

    // Kind 0: heart button of the surah list in Audio.
    // Other kinds: heart button of the favorites list in Quran.
    constructor(viewHolder: Any, model: Any, adapter: BaseAdapter, position: Int, kind: Int) {
        this.viewHolder = viewHolder
        this.model = model
        this.adapter = adapter
        this.position = position
        this.kind = kind
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> { // Surah (Audio)
                val viewHolder = viewHolder as AllSurahsAdapter.SurahViewHolder
                val model = model as SurahModel
                val position = position
                val adapter = adapter as AllSurahsAdapter

                viewHolder.heart.alpha = 0.5f
                // The heart is dimmed to half alpha as click feedback, and DelayedViewTask is
                // posted for it with a delay of 100.
                DelayedViewTask.postDelayedTask(viewHolder.heart, 1, Handler(), 100)

                // Removal rebuilds the value from all hearted surahs. For example, hearts left on
                // surahs 2 and 18 store "2,18," for this reciter's folder.
                if (model.heart) {
                    adapter.surahs[position].heart = false
                    var newFavorite = ""
                    for (surah in adapter.surahs) {
                        if (surah.heart) {
                            newFavorite += surah.surahNo.toString() + ","
                        }
                    }
                    AppPreferences.setAudioFavoriteSurahs(adapter.context, adapter.reciterFolder, newFavorite)
                    adapter.notifyDataSetChanged()
                    (adapter.context as AudioHome).refreshFavoriteState()
                } else {
                    adapter.surahs[position].heart = true
                    // Adding appends a comma and this surah number to the value already stored for
                    // the reciter.
                    val sessionFavorite = AppPreferences.getAudioFavoriteSurah(adapter.context, adapter.reciterFolder) + "," + model.surahNo
                    AppPreferences.setAudioFavoriteSurahs(adapter.context, adapter.reciterFolder, sessionFavorite)
                    adapter.notifyDataSetChanged()
                    (adapter.context as AudioHome).refreshFavoriteState()
                }
            }

            else -> { // Favorites list of Quran activity.
                val viewHolder = viewHolder as FavoritesAdapter.QuranSurahViewHolder
                val model = model as Bookmark
                val position = position
                val adapter = adapter as FavoritesAdapter

                viewHolder.heart.alpha = 0.5f
                DelayedViewTask.postDelayedTask(viewHolder.heart, 1, Handler(), 100)

                // Adding appends a comma and the surah number to the stored Quran favorites, then
                // marks the bookmark.
                if (!model.heart) {
                    val favoriteSurahs = AppPreferences.getQuranFavoriteSurahs(adapter.context) + "," + model.surahNo
                    AppPreferences.setQuranFavoriteSurahs(adapter.context, favoriteSurahs)
                    adapter.bookmarks[position].heart = true
                    adapter.notifyDataSetChanged()
                } else {
                    // Row 0 keeps its entry and only loses the heart. Any other row is removed
                    // from bookmarks, which shifts later positions down before the rebuild below.
                    if (position != 0) {
                        adapter.bookmarks.removeAt(position)
                    } else {
                        adapter.bookmarks[position].heart = false
                    }

                    var newUserFavorites = ""
                    for (s in adapter.bookmarks) {
                        if (s.heart) {
                            newUserFavorites += s.surahNo.toString() + ","
                        }
                    }

                    // The rebuilt string, for example "1,36," for surahs 1 and 36, is written
                    // directly to the quran_favorite_surahs key of the prayerTimes preferences
                    // file.
                    val sp = adapter.context.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
                    val editor = sp.edit()
                    editor.putString("quran_favorite_surahs", newUserFavorites).apply()
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
