/*
 * Asks for confirmation before removing a downloaded surah. A tap flashes the remove icon and
 * opens an alert whose result goes to AllSurahsAdapter.DeleteConfirmCallback, which holds the
 * deletion logic.
 */
package app.audio.list

import android.app.Activity
import android.view.View
import app.theme.UiUtils
import com.valnozo.lite.R
import models.SurahModel

class SurahDeleteListener(
    val viewHolder: AllSurahsAdapter.SurahViewHolder,
    val adapter: AllSurahsAdapter,
    val model: SurahModel,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        UiUtils.flashViewAlpha(viewHolder.removeDownload)

        // The adapter's context is cast to Activity for the dialog and its strings, so this
        // listener needs an Activity context.
        UiUtils.showAlertDialog(
            adapter.context as Activity,
            (adapter.context as Activity).resources.getString(R.string.delete),
            (adapter.context as Activity).resources.getString(R.string.delete1),
            arrayOf(
                (adapter.context as Activity).resources.getString(R.string.ok),
                (adapter.context as Activity).resources.getString(R.string.cancel)
            ),
            AllSurahsAdapter.DeleteConfirmCallback(adapter, model, position)
        )
    }
}
