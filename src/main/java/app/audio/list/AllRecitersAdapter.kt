/*
 * Backs a list of reciters where each row shows a 1-based index, the reciter's name with a
 * localized surah count, the rewayat and a heart icon. getView reuses recycled rows through a
 * ReciterViewHolder kept in the view tag. It highlights the row whose folder equals reciterFolder
 * and attaches a ReciterFavoriteListener. That listener edits entries of list in place and then
 * calls notifyDataSetChanged on this adapter, so getView redraws the hearts from the model flags.
 */
package app.audio.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.theme.UiUtils
import com.valnozo.lite.Audio.AudioHome
import com.valnozo.lite.R
import models.ReciterModel

/**
 * The constructor takes an AudioHome, and ReciterFavoriteListener casts the stored context back to
 * that type.
 */
class AllRecitersAdapter(
    context: AudioHome,
    @JvmField var list: ArrayList<ReciterModel>,
    var reciterFolder: String
) : BaseAdapter() {

    val context: Context = context

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val viewHolder: ReciterViewHolder

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is cached in the tag. Recycled rows are then expected to carry that holder.
        if (convertView == null) {
            convertView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.all_reciters_item, null).also {
                    viewHolder = ReciterViewHolder(it)
                    it.tag = viewHolder
                }
        } else {
            viewHolder = convertView.tag as ReciterViewHolder
        }

        val model = list[position]

        // The index is position plus one, so row 0 shows 1, passed through localizeDigits.
        viewHolder.count.text = UiUtils.localizeDigits(context, (position + 1).toString())
        viewHolder.reciterName.text = model.name + " (" + UiUtils.localizeDigits(context, model.surahsCount.toString()) + " " + context.resources.getString(R.string.surah) + ")"
        viewHolder.rewayat.text = model.rewayat

        if (model.heart) {
            viewHolder.heart.setImageResource(R.drawable.heart_fill)
        } else {
            viewHolder.heart.setImageResource(R.drawable.heart_empty)
        }

        UiUtils.applyIconTint(context, viewHolder.heart)

        // Only the row whose folder string equals reciterFolder gets colorPrimaryDark. Every other
        // row is reset to transparent, because a recycled row may still carry the highlight.
        if (model.folder == reciterFolder) {
            viewHolder.parent.setBackgroundColor(UiUtils.resolveThemeColor(context, R.attr.colorPrimaryDark))
        } else {
            viewHolder.parent.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
        }

        // A new listener is bound on each call so it holds this row's current model and position.
        viewHolder.heart.setOnClickListener(ReciterFavoriteListener(viewHolder, model, this, position))
        return convertView!!
    }

    class ReciterViewHolder(v: View) {
        var parent: ViewGroup
        var count: TextView
        var reciterName: TextView
        var rewayat: TextView
        var heart: ImageView

        init {
            parent = v.findViewById(R.id.parent)
            count = v.findViewById(R.id.count)
            reciterName = v.findViewById(R.id.reciterName)
            rewayat = v.findViewById(R.id.rewayat)
            heart = v.findViewById(R.id.heart)
        }
    }
}
