/*
 * Starts a surah download when the row's download button is tapped. It asks AudioHome to enqueue
 * the track URL and local file path, both built from the surah number and the reciter folder, then
 * marks the row as downloading.
 */
package app.audio.list

import android.view.View
import app.audio.list.FavoriteSurahsAdapter.FavoriteSurahsViewHolder
import app.theme.UiUtils
import com.valnozo.lite.Audio.AudioHome
import models.FavoriteSurahModel

class FavoriteSurahDownloadListener(
    private val position: Int,
    private val viewHolder: FavoriteSurahsViewHolder,
    private val adapter: FavoriteSurahsAdapter,
    private val model: FavoriteSurahModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        UiUtils.flashViewAlpha(viewHolder.downloadButton)
        (adapter.context as AudioHome).enqueueDownload(
            UiUtils.buildTrackUrl(model.surahNo, adapter.reciterFolder),
            UiUtils.getTrackFilePath(model.surahNo, adapter.reciterFolder)
        )
        // With downloading true at 0 percent, getView shows only the cancel button and keeps the
        // progress panel hidden.
        adapter.items[position].downloaded = false
        adapter.items[position].downloading = true
        adapter.items[position].downloadPercentage = 0
        adapter.notifyDataSetChanged()
    }
}
