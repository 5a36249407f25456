/*
 * Adapts a list of favorite azkar to BaseAdapter rows, reusing each inflated row through a
 * ViewHolder stored in the view's tag. getView highlights the first row, shows the entry's name on
 * one line and sets a tinted heart icon. A click on the heart is handed to FavoriteHeartListener
 * together with the row's holder, model, adapter and position.
 */
package app.azkar.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import app.audio.list.FavoriteHeartListener
import azkar.FavoriteAzkar
import com.valnozo.lite.R

class FavoriteAzkarAdapter(val context: Context, var items: ArrayList<FavoriteAzkar>) : BaseAdapter() {

    companion object {
        const val FIRST_POSITION = 0
    }

    /**
     * Looks up the row's three views once per inflated layout, so recycled rows skip findViewById.
     */
    class ViewHolder(view: View) {
        var container: ViewGroup = view.findViewById(R.id.parent)
        var nameView: TextView = view.findViewById(R.id.zekrName)
        var heartView: ImageView = view.findViewById(R.id.heart)
    }

    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * Ids are the row positions, so an item's id changes when items before it are removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var holder: ViewHolder
        var view: View
        // A new row is inflated only when there is no recycled view; otherwise the holder saved in
        // the tag is reused.
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.azkar_favorites_item, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        val model = items[position]

        // first item gets the theme's dark primary color as background
        if (position == FIRST_POSITION) {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(R.attr.colorPrimaryDark, typedValue, true)
            @ColorInt val color = typedValue.data
            holder.container.setBackgroundColor(color)
        } else {
            // The background is reset because a recycled view may still carry the first row's
            // color.
            holder.container.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
        }

        // zekr name on a single line
        holder.nameView.text = model.catName.replace("\n", "")


        // heart color
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.myIconColor, typedValue, true)
        @ColorInt val color = typedValue.data
        holder.heartView.setColorFilter(color)

        // favorite heart
        if (!model.favorite) { // if item is not in favorites
            holder.heartView.setImageResource(R.drawable.heart_empty)
        } else {
            holder.heartView.setImageResource(R.drawable.heart_fill)
        }

        // A new listener is set on each bind so that a recycled heart refers to this row's model
        // and position, not an earlier one.
        holder.heartView.setOnClickListener(FavoriteHeartListener(holder, model, this, position))
        return view
    }


}
