/*
 * Handles taps on the heart icon in two favorites lists, surahs and azkar, by toggling a row's
 * favorite flag, saving the favorites as a comma-separated id string and redrawing the list. Each
 * constructor fixes mode: 0 for surahs and 1 for azkar. onClick casts the stored holder, model and
 * adapter back to the types that constructor took, so mode and the stored objects always match.
 * Unfavoriting rebuilds the saved string from the rows still flagged, while favoriting appends one
 * id to the string already saved. Only the surah path also asks the AudioHome activity to refresh.
 */
package app.audio.list

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.view.View
import android.widget.BaseAdapter
import app.audio.list.FavoriteSurahsAdapter.FavoriteSurahsViewHolder
import app.azkar.adapter.FavoriteAzkarAdapter
import app.settings.AppPreferences
import app.ui.listeners.DelayedViewTask
import azkar.FavoriteAzkar
import com.valnozo.lite.Audio.AudioHome
import models.FavoriteSurahModel

class FavoriteHeartListener : View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 takes the azkar path.
     */
    private val mode: Int
    private val adapter: BaseAdapter
    /**
     * Held as Any because the two constructors store different model types; onClick casts it back
     * according to mode.
     */
    private val model: Any
    /**
     * Row index captured when the adapter bound this row. The adapters build a new listener on
     * every getView, so after notifyDataSetChanged the next tap carries a current index.
     */
    private val position: Int
    private val viewHolder: Any

    constructor(
        position: Int,
        viewHolder: FavoriteSurahsViewHolder,
        adapter: FavoriteSurahsAdapter,
        model: FavoriteSurahModel
    ) {
        mode = 0
        this.viewHolder = viewHolder
        this.model = model
        this.adapter = adapter
        this.position = position
    }

    constructor(
        viewHolder: FavoriteAzkarAdapter.ViewHolder,
        model: FavoriteAzkar,
        adapter: FavoriteAzkarAdapter,
        position: Int,
    ) {
        mode = 1
        this.viewHolder = viewHolder
        this.model = model
        this.adapter = adapter
        this.position = position
    }

    override fun onClick(v: View?) {
        when (this.mode) {
            0 -> {
                val viewHolder = this.viewHolder as FavoriteSurahsViewHolder
                val model = this.model as FavoriteSurahModel
                val position = this.position
                val adapter = this.adapter as FavoriteSurahsAdapter
                // The dim takes effect at once; the button is then handed to DelayedViewTask with
                // a Handler on the looper of the thread running this click.
                viewHolder.heartButton.alpha = 0.5f
                DelayedViewTask.postDelayedTask(viewHolder.heartButton, 1, Handler(), 100)

                if (model.heart) {
                    // Row 0 stays in the list and is only unflagged, while any other row is
                    // removed, so the first row keeps its highlighted background from the adapter.
                    if (position != 0) {
                        adapter.items.removeAt(position)
                    } else {
                        adapter.items[position].heart = false
                    }
                    // Rebuilt from the rows still flagged, each surah number followed by a comma:
                    // rows for surahs 2, 18 and 36 with row 1 removed give "2,36,".
                    var favorites = ""
                    for (i in adapter.items) {
                        if (i.heart) {
                            favorites += "${i.surahNo},"
                        }
                    }
                    AppPreferences.setAudioFavoriteSurahs(
                        adapter.context, adapter.reciterFolder, favorites
                    )
                    // Rebinding every row also recreates the listeners with current positions; the
                    // context must be an AudioHome, or the cast on the next line throws
                    // ClassCastException.
                    adapter.notifyDataSetChanged()

                    (adapter.context as AudioHome).refreshFavoriteState()
                } else {
                    // Favoriting only sets the flag on the existing row, and the saved string gets
                    // a comma and this surah number appended rather than being rebuilt.
                    adapter.items[position].heart = true
                    var fav = AppPreferences.getAudioFavoriteSurah(adapter.context, adapter.reciterFolder)

                    fav = "$fav,${model.surahNo}"

                    AppPreferences.setAudioFavoriteSurahs(adapter.context, adapter.reciterFolder, fav)
                    adapter.notifyDataSetChanged()
                    (adapter.context as AudioHome).refreshFavoriteState()
                }
            }

            else -> {
                val viewHolder = this.viewHolder as FavoriteAzkarAdapter.ViewHolder
                val model = this.model as FavoriteAzkar
                val position = this.position
                val adapter = this.adapter as FavoriteAzkarAdapter

                viewHolder.heartView.alpha = 0.5f
                DelayedViewTask.postDelayedTask(viewHolder.heartView, 1, Handler(), 100)

                if (!model.favorite) {
                    // A null saved value is treated as empty before a comma and the category id
                    // are appended.
                    var fav: String = AppPreferences.getZekrFavorites(adapter.context) ?: ""
                    fav = "$fav,${model.catId}"
                    AppPreferences.setZekrFavorites(adapter.context, fav)
                    adapter.items[position].favorite = true
                    adapter.notifyDataSetChanged()
                } else {
                    // Same rule as the surah path: row 0 is unflagged in place, and other rows are
                    // removed.
                    if (position != 0) {
                        adapter.items.removeAt(position)
                    } else {
                        adapter.items[position].favorite = false
                    }
                    var favorites = ""
                    for (i in adapter.items) {
                        if (i.favorite) {
                            favorites += "${i.catId},"
                        }
                    }
                    // The rebuilt string goes straight to the "zekr_favorites" key of the private
                    // "prayerTimes" file, not through AppPreferences, and apply() writes it to
                    // disk in the background. No AudioHome refresh follows, so this adapter's
                    // context need not be an AudioHome.
                    val settings: SharedPreferences = adapter.context.getSharedPreferences(
                        "prayerTimes", Context.MODE_PRIVATE
                    )
                    val editor = settings.edit()
                    editor.putString("zekr_favorites", favorites).apply()
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
