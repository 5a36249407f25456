/*
 * Toggles a reciter's favorite flag when its heart is tapped and stores the favorite reciter
 * folders as a comma-separated string. It then refreshes both this adapter and AudioHome.
 */
package app.audio.list

import android.content.Context
import android.os.Handler
import android.view.View
import app.settings.AppPreferences
import app.ui.listeners.DelayedViewTask
import com.valnozo.lite.Audio.AudioHome
import models.ReciterModel

class ReciterFavoriteListener(
    val viewHolder: AllRecitersAdapter.ReciterViewHolder,
    val model: ReciterModel,
    val adapter: AllRecitersAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        viewHolder.heart.alpha = 0.5f
        DelayedViewTask.postDelayedTask(viewHolder.heart, 1, Handler(), 100)

        // Unhearting rebuilds the value from all still-hearted reciters. For example, folders a
        // and b give "a,b,", which is written to audio_favorite_reciter in the prayerTimes
        // preferences.
        if (model.heart) {
            adapter.list[position].heart = false
            var folder = ""
            for (current in adapter.list) {
                if (current.heart) folder += current.folder + ","
            }
            val sharedPreferences = adapter.context.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("audio_favorite_reciter", folder).apply()
            adapter.notifyDataSetChanged()
            (adapter.context as AudioHome).refreshFavoriteState()
        } else {
            adapter.list[position].heart = true
            // Hearting appends a comma and this folder to the value AppPreferences returns.
            val folder = AppPreferences.getAudioFavoriteReciter(adapter.context) + "," + model.folder
            AppPreferences.setAudioFavoriteReciter(adapter.context, folder)
            adapter.notifyDataSetChanged()
            (adapter.context as AudioHome).refreshFavoriteState()
        }
    }
}
