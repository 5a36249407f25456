/*
 * On a tap of a row's remove-download button, flashes the button and opens a two-button alert with
 * the delete strings. The choice is handled by a DeleteConfirmCallback holding this row's adapter,
 * model and position. The adapter's context must be an Activity for the casts to succeed.
 */
package app.audio.list

import android.app.Activity
import android.view.View
import app.audio.list.FavoriteSurahsAdapter.FavoriteSurahsViewHolder
import app.theme.UiUtils
import com.valnozo.lite.R
import models.FavoriteSurahModel

class FavoriteSurahDeleteListener(
    private val position: Int,
    private val viewHolder: FavoriteSurahsViewHolder,
    private val adapter: FavoriteSurahsAdapter,
    private val model: FavoriteSurahModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        UiUtils.flashViewAlpha(viewHolder.removeDownloadButton)
        UiUtils.showAlertDialog(
            adapter.context as Activity,
            (adapter.context as Activity).resources.getString(R.string.delete),
            (adapter.context as Activity).resources.getString(R.string.delete1),
            arrayOf(
                (adapter.context as Activity).resources.getString(R.string.ok),
                (adapter.context as Activity).resources.getString(R.string.cancel)
            ),
            FavoriteSurahsAdapter.DeleteConfirmCallback(adapter, model, position)
        )
    }
}
