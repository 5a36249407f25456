/*
 * Toggles a reciter's favorite flag when its heart icon is tapped, saves the favorite reciter
 * folders as a comma-separated string, and redraws both the list and the AudioHome activity.
 * Unfavoriting unflags row 0 in place or removes any other row, then rebuilds the string.
 * Favoriting appends one folder to the string already saved.
 */
package app.audio.list

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.view.View
import app.audio.list.FavoriteRecitersAdapter.FavoriteRecitersViewHolder
import app.settings.AppPreferences
import app.ui.listeners.DelayedViewTask
import com.valnozo.lite.Audio.AudioHome
import models.FavoriteReciterModel

class FavoriteReciterHeartListener(
    private val viewHolder: FavoriteRecitersViewHolder,
    private val model: FavoriteReciterModel,
    private val position: Int,
    private val adapter: FavoriteRecitersAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewHolder.heartButton.alpha = 0.5f
        DelayedViewTask.postDelayedTask(viewHolder.heartButton, 1, Handler(), 100)

        if (model.heart) {
            // the first row stays in the list and is only marked as not favorite
            if (position != 0) {
                adapter.items.removeAt(position)
            } else {
                adapter.items[position].heart = false
            }
            // Rebuilt from the rows still flagged, each folder followed by a comma, then written
            // straight to the "audio_favorite_reciter" key of the "prayerTimes" file.
            var folders = ""
            for (i in adapter.items) {
                if (i.heart) {
                    folders += "${i.folder},"
                }
            }
            val settings: SharedPreferences = adapter.context.getSharedPreferences(
                "prayerTimes", Context.MODE_PRIVATE
            )
            val editor = settings.edit()
            editor.putString("audio_favorite_reciter", folders).apply()
            adapter.notifyDataSetChanged()
            (adapter.context as AudioHome).refreshFavoriteState()
        } else {
            adapter.items[position].heart = true
            // A null saved value becomes empty before a comma and the folder are appended.
            var fav: String = AppPreferences.getAudioFavoriteReciter(adapter.context) ?: ""
            fav = "$fav,${model.folder}"

            AppPreferences.setAudioFavoriteReciter(adapter.context, fav)
            adapter.notifyDataSetChanged()
            (adapter.context as AudioHome).refreshFavoriteState()
        }
    }
}
