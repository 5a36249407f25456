/*
 * Backs the surah list of one reciter, with favorite and download controls on each row. Each
 * SurahModel carries heart, downloaded, downloading, downloadPercentage and downloadTimeLeft. The
 * listeners bound in getView change these fields and call notifyDataSetChanged, and getView
 * redraws every row from them. The highlighted row is the one whose surahNo equals currentSurah.
 * resetDownloadState and DeleteConfirmCallback clear a row's download state by matching the URL or
 * file path that UiUtils builds from surahNo and reciterFolder.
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
import models.SurahModel
import java.io.File

/**
 * The listeners cast context to Activity and to AudioHome, so the adapter must be created with an
 * AudioHome activity.
 */
class AllSurahsAdapter(
    @JvmField val context: Context,
    @JvmField var surahs: ArrayList<SurahModel>,
    @JvmField var reciterFolder: String,
    var currentSurah: Int
) : BaseAdapter() {

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Finds the surah whose track URL, built from its surahNo and reciterFolder, equals
     * downloadUrl, and clears its downloading flag and percentage. Only the first match is reset.
     * If nothing matches, no model changes, but the list is still refreshed.
     */
    fun resetDownloadState(downloadUrl: String) {
        for (i in surahs.indices) {
            if (downloadUrl == UiUtils.buildTrackUrl(surahs[i].surahNo, reciterFolder)) {
                surahs[i].downloading = false
                surahs[i].downloadPercentage = 0
                break
            }
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return surahs.size
    }

    override fun getItem(position: Int): Any {
        return surahs[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val viewHolder: SurahViewHolder

        // A null convertView means no recycled row is available, so the row is inflated and its
        // SurahViewHolder is stored in the tag for later reuse.
        if (convertView == null) {
            convertView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.audio_surahs_item, null).also {
                    viewHolder = SurahViewHolder(it)
                    it.tag = viewHolder
                }
        } else {
            viewHolder = convertView.tag as SurahViewHolder
        }

        val model = surahs[position]

        viewHolder.count.text = UiUtils.localizeDigits(context, model.surahNo.toString())
        viewHolder.surahName.text = model.surahName.replace("\n", "")

        if (model.heart) {
            viewHolder.heart.setImageResource(R.drawable.heart_fill)
        } else {
            viewHolder.heart.setImageResource(R.drawable.heart_empty)
        }

        if (model.downloaded) {
            viewHolder.removeDownload.visibility = View.VISIBLE
            viewHolder.download.visibility = View.GONE
        } else {
            viewHolder.download.visibility = View.VISIBLE
            viewHolder.removeDownload.visibility = View.GONE
        }

        UiUtils.applyIconTint(context, viewHolder.heart)
        UiUtils.applyIconTint(context, viewHolder.download)
        UiUtils.applyIconTint(context, viewHolder.cancelDownload)
        UiUtils.applyIconTint(context, viewHolder.removeDownload)

        viewHolder.removeDownload.background = UiUtils.createAccentBorderDrawable(context)
        viewHolder.downloadProgress.progressDrawable = UiUtils.createProgressDrawable(context)

        // The current surah's row and its download panel get colorPrimaryDark. Other rows are set
        // transparent so a recycled row does not keep an old highlight.
        if (model.surahNo == currentSurah) {
            viewHolder.parent.setBackgroundColor(UiUtils.resolveThemeColor(context, R.attr.colorPrimaryDark))
            viewHolder.downloadPanel.setBackgroundColor(UiUtils.resolveThemeColor(context, R.attr.colorPrimaryDark))
        } else {
            viewHolder.parent.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
            viewHolder.downloadPanel.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
        }

        viewHolder.heart.setOnClickListener(FavoriteClickListener(viewHolder, model, this, position, 0))

        // While downloading is set and the percentage is below 100, only the cancel icon shows. A
        // percentage of 0 keeps the progress panel hidden. At 42, for example, the bar shows 42,
        // the label shows a localized "42%", and the time left shows the loading string when
        // downloadTimeLeft is empty.
        if (model.downloading && model.downloadPercentage < 100) {
            viewHolder.download.visibility = View.GONE
            viewHolder.removeDownload.visibility = View.GONE
            viewHolder.cancelDownload.visibility = View.VISIBLE

            if (model.downloadPercentage == 0) {
                viewHolder.downloadPanel.visibility = View.GONE
            } else {
                viewHolder.downloadPanel.visibility = View.VISIBLE
                viewHolder.downloadProgress.progress = model.downloadPercentage
                viewHolder.percentage.text = UiUtils.localizeDigits(context, model.downloadPercentage.toString() + "%")

                if (model.downloadTimeLeft.isEmpty()) {
                    viewHolder.timeLeft.text = context.resources.getString(R.string.loading)
                } else {
                    viewHolder.timeLeft.text = model.downloadTimeLeft
                }
            }
        } else {
            // When no download is running, or the percentage has reached 100, the row shows either
            // download or remove depending on downloaded. The panel and the cancel icon are
            // hidden.
            if (model.downloaded) {
                viewHolder.download.visibility = View.GONE
                viewHolder.removeDownload.visibility = View.VISIBLE
            } else {
                viewHolder.download.visibility = View.VISIBLE
                viewHolder.removeDownload.visibility = View.GONE
            }

            viewHolder.downloadPanel.visibility = View.GONE
            viewHolder.cancelDownload.visibility = View.GONE
        }

        // The download button uses SurahDownloadHeartListener with type 0, which starts a download
        // for this row.
        viewHolder.download.setOnClickListener(SurahDownloadHeartListener(viewHolder, this, model, position, 0))
        // The remove and cancel listeners are also rebuilt on every bind so they capture this
        // row's model and position.
        viewHolder.removeDownload.setOnClickListener(SurahDeleteListener(viewHolder, this, model, position))
        viewHolder.cancelDownload.setOnClickListener(CancelDownloadClickListener(viewHolder, this, model, position))

        return convertView
    }

    /**
     * Caches a row's child views, looked up once when the row is inflated, so rebinding a recycled
     * row skips findViewById.
     */
    class SurahViewHolder(view: View) {
        var parent: ViewGroup
        var count: TextView
        var surahName: TextView
        var heart: ImageView
        var download: ImageView
        var removeDownload: ImageView
        @JvmField
        var cancelDownload: ImageView
        var downloadPanel: ViewGroup
        var downloadProgress: ProgressBar
        var percentage: TextView
        var timeLeft: TextView

        init {
            parent = view.findViewById(R.id.parent)
            count = view.findViewById(R.id.count)
            surahName = view.findViewById(R.id.surahName)
            heart = view.findViewById(R.id.heart)
            download = view.findViewById(R.id.download)
            removeDownload = view.findViewById(R.id.removeDownload)
            cancelDownload = view.findViewById(R.id.cancelDownload)
            downloadPanel = view.findViewById(R.id.downloadPanel)
            downloadProgress = view.findViewById(R.id.downloadProgress)
            percentage = view.findViewById(R.id.percentage)
            timeLeft = view.findViewById(R.id.timeLeft)
        }
    }

    /**
     * Receives the result of the delete dialog opened by SurahDeleteListener. onConfirm only
     * dismisses the dialog. onCancel dismisses it, deletes the track file at the path built from
     * surahNo and the adapter's reciterFolder if that file exists, and clears downloaded.
     */
    class DeleteConfirmCallback(
        val adapter: AllSurahsAdapter,
        val model: SurahModel,
        val position: Int
    ) : UiUtils.DialogListener {

        override fun onConfirm(dialog: Dialog) {
            dialog.dismiss()
        }

        override fun onCancel(dialog: Dialog) {
            dialog.dismiss()

            val file = File(
                UiUtils.getTrackFilePath(model.surahNo, adapter.reciterFolder)
            )
            if (file.exists()) {
                file.delete()
            }

            // This runs even when no file existed, so the row always returns to showing the
            // download icon after the refresh.
            adapter.surahs[position].downloaded = false
            adapter.notifyDataSetChanged()
        }
    }
}
