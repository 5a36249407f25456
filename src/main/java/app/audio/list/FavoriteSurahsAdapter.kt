/*
 * Binds one reciter's favorite surahs to list rows and drives each row's heart, download, remove
 * and cancel controls. A row's look comes entirely from its model flags: heart, downloaded,
 * downloading, downloadPercentage and downloadTimeLeft. Listeners change those flags on items and
 * call notifyDataSetChanged, and getView redraws from them. Each bind attaches new listeners with
 * the current position. resetDownloadState lets other code clear a row's in-progress state by its
 * track URL.
 */
package app.audio.list

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.theme.UiUtils
import com.valnozo.lite.R
import models.FavoriteSurahModel
import java.io.File

class FavoriteSurahsAdapter(
    @JvmField val context: Context,
    @JvmField var items: ArrayList<FavoriteSurahModel>,
    @JvmField var reciterFolder: String
) : BaseAdapter() {

    init {
        // the inflater fetched here is not kept; getView fetches its own
        context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
    }

    /**
     * Clears downloading and the percentage on the first row whose built URL equals url, then
     * stops. The list is redrawn even when no row matches. downloaded is left unchanged, so the
     * row returns to whichever download or remove button that flag selects.
     */
    fun resetDownloadState(url: String) {
        for (i in items.indices) {
            if (url == UiUtils.buildTrackUrl(items[i].surahNo, reciterFolder)) {
                items[i].downloading = false
                items[i].downloadPercentage = 0
                break
            }
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(i: Int): Any = items[i]

    override fun getItemId(i: Int): Long = i.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: FavoriteSurahsViewHolder

        // Same recycling as the reciters adapter: a reused view is expected to hold this holder
        // type in its tag.
        if (convertView == null) {
            val inflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            view = inflater.inflate(R.layout.audio_favorite_surahs_item, null)
            holder = FavoriteSurahsViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as FavoriteSurahsViewHolder
        }

        val model = items[position]

        holder.countText.text = UiUtils.localizeDigits(context, model.surahNo.toString())
        holder.nameText.text = model.surahName.replace("\n", "")

        if (model.heart) {
            holder.heartButton.setImageResource(R.drawable.heart_fill)
        } else {
            holder.heartButton.setImageResource(R.drawable.heart_empty)
        }

        // The state branch further down repeats this choice and has the final say on which buttons
        // show.
        if (model.downloaded) {
            holder.removeDownloadButton.visibility = View.VISIBLE
            holder.downloadButton.visibility = View.GONE
        } else {
            holder.downloadButton.visibility = View.VISIBLE
            holder.removeDownloadButton.visibility = View.GONE
        }

        UiUtils.applyIconTint(context, holder.heartButton)
        UiUtils.applyIconTint(context, holder.downloadButton)
        UiUtils.applyIconTint(context, holder.cancelDownloadButton)
        UiUtils.applyIconTint(context, holder.removeDownloadButton)

        holder.removeDownloadButton.background = UiUtils.createAccentBorderDrawable(context)
        holder.downloadProgress.progressDrawable = UiUtils.createProgressDrawable(context)

        // Row 0 colors both the container and the download panel; other rows reset both to
        // transparent, which matters for recycled views.
        if (position == 0) {
            holder.container.setBackgroundColor(
                UiUtils.resolveThemeColor(context, R.attr.colorPrimaryDark)
            )
            holder.downloadPanel.setBackgroundColor(
                UiUtils.resolveThemeColor(context, R.attr.colorPrimaryDark)
            )
        } else {
            holder.container.setBackgroundColor(
                context.resources.getColor(android.R.color.transparent)
            )
            holder.downloadPanel.setBackgroundColor(
                context.resources.getColor(android.R.color.transparent)
            )
        }

        holder.heartButton.setOnClickListener(
            FavoriteHeartListener(position, holder, this, model)
        )

        // An active download shows only the cancel button. At 0 percent the panel stays hidden;
        // below 100 otherwise, it shows the bar, the localized percentage and either the time left
        // or the loading text while no estimate is set. At 100 or more, the else branch runs even
        // if downloading is still true.
        if (model.downloading && model.downloadPercentage < 100) {
            holder.downloadButton.visibility = View.GONE
            holder.removeDownloadButton.visibility = View.GONE
            holder.cancelDownloadButton.visibility = View.VISIBLE

            if (model.downloadPercentage == 0) {
                holder.downloadPanel.visibility = View.GONE
            } else {
                holder.downloadPanel.visibility = View.VISIBLE
                holder.downloadProgress.progress = model.downloadPercentage
                holder.percentageText.text = UiUtils.localizeDigits(
                    context, model.downloadPercentage.toString() + "%"
                )

                if (model.downloadTimeLeft.isEmpty()) {
                    holder.timeLeftText.text = context.resources.getString(R.string.loading)
                } else {
                    holder.timeLeftText.text = model.downloadTimeLeft
                }
            }
        } else {
            if (model.downloaded) {
                holder.downloadButton.visibility = View.GONE
                holder.removeDownloadButton.visibility = View.VISIBLE
            } else {
                holder.downloadButton.visibility = View.VISIBLE
                holder.removeDownloadButton.visibility = View.GONE
            }
            holder.downloadPanel.visibility = View.GONE
            holder.cancelDownloadButton.visibility = View.GONE
        }

        // These listeners are recreated on every bind, like the heart listener, so each holds this
        // bind's position.
        holder.downloadButton.setOnClickListener(
            FavoriteSurahDownloadListener(position, holder, this, model)
        )

        holder.removeDownloadButton.setOnClickListener(
            FavoriteSurahDeleteListener(position, holder, this, model)
        )

        holder.cancelDownloadButton.setOnClickListener(
            FavoriteCancelDownloadClickListener(position, holder, this, model)
        )

        return view
    }

    class FavoriteSurahsViewHolder(view: View) {
        val container: ViewGroup = view.findViewById(R.id.parent)
        val countText: TextView = view.findViewById(R.id.count)
        val nameText: TextView = view.findViewById(R.id.surahName)
        val heartButton: ImageView = view.findViewById(R.id.heart)
        val downloadButton: ImageView = view.findViewById(R.id.download)
        val removeDownloadButton: ImageView = view.findViewById(R.id.removeDownload)
        @JvmField
        val cancelDownloadButton: ImageView = view.findViewById(R.id.cancelDownload)
        val downloadPanel: ViewGroup = view.findViewById(R.id.downloadPanel)
        val downloadProgress: ProgressBar = view.findViewById(R.id.downloadProgress)
        val percentageText: TextView = view.findViewById(R.id.percentage)
        val timeLeftText: TextView = view.findViewById(R.id.timeLeft)
    }

    /**
     * Carries the adapter, model and position into the dialog callbacks so the handler that runs
     * can act on that row.
     */
    class DeleteConfirmCallback(
        private val adapter: FavoriteSurahsAdapter,
        private val model: FavoriteSurahModel,
        private val position: Int
    ) : UiUtils.DialogListener {
        override fun onConfirm(dialog: Dialog) {
            dialog.dismiss()
        }

        override fun onCancel(dialog: Dialog) {
            dialog.dismiss()
            // The path is built the same way as in the download listener. If no file exists,
            // deletion is skipped and only the downloaded flag is reset, which brings back the
            // download button.
            val file = File(UiUtils.getTrackFilePath(model.surahNo, adapter.reciterFolder))
            if (file.exists()) {
                file.delete()
            }
            adapter.items[position].downloaded = false
            adapter.notifyDataSetChanged()
        }
    }
}
