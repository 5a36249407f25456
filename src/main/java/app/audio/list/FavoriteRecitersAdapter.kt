/*
 * Binds favorite reciters to list rows, showing each reciter's name with a localized surah count,
 * the rewayat text and a filled or empty heart. Views are recycled through a holder kept in the
 * view's tag. Each bind attaches a new FavoriteReciterHeartListener that carries the row's current
 * position, so taps after a removal act on the right row. Row 0 gets the theme's colorPrimaryDark
 * background; the heart listener keeps that row in place when it is unflagged.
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
import com.valnozo.lite.R
import models.FavoriteReciterModel

class FavoriteRecitersAdapter(
    val context: Context,
    @JvmField var items: ArrayList<FavoriteReciterModel>
) : BaseAdapter() {

    init {
        // the inflater fetched here is not kept; getView fetches its own
        context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
    }

    override fun getCount(): Int = items.size

    override fun getItem(i: Int): Any = items[i]

    override fun getItemId(i: Int): Long = i.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: FavoriteRecitersViewHolder

        // A view is inflated only when none is offered for reuse; a reused view is expected to
        // carry the holder that this branch put in its tag.
        if (convertView == null) {
            val inflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            view = inflater.inflate(R.layout.favorite_reciters_item, null)
            holder = FavoriteRecitersViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as FavoriteRecitersViewHolder
        }

        val model = items[position]
        // Yields text such as "Name (114 surah)", with the digits passed through
        // UiUtils.localizeDigits and the word taken from R.string.surah.
        holder.nameText.text = (model.name + " (" + UiUtils.localizeDigits(context,
            model.surahsCount.toString()) + " " + context.resources.getString(R.string.surah) + ")")
        holder.rewayatText.text = model.rewayat

        if (model.heart) {
            holder.heartButton.setImageResource(R.drawable.heart_fill)
        } else {
            holder.heartButton.setImageResource(R.drawable.heart_empty)
        }

        UiUtils.applyIconTint(context, holder.heartButton)

        // Every bind sets the background, so a recycled row-0 view reused further down becomes
        // transparent again.
        if (position == 0) {
            holder.container.setBackgroundColor(
                UiUtils.resolveThemeColor(context, R.attr.colorPrimaryDark)
            )
        } else {
            holder.container.setBackgroundColor(
                context.resources.getColor(android.R.color.transparent)
            )
        }

        holder.heartButton.setOnClickListener(
            FavoriteReciterHeartListener(holder, model, position, this)
        )

        return view
    }

    class FavoriteRecitersViewHolder(view: View) {
        val container: ViewGroup = view.findViewById(R.id.parent)
        val nameText: TextView = view.findViewById(R.id.reciterName)
        val rewayatText: TextView = view.findViewById(R.id.rewayat)
        val heartButton: ImageView = view.findViewById(R.id.heart)
    }



}
