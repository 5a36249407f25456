/*
 * A ListView adapter for azkar categories that highlights the row at selectedIndex and shows a
 * heart that matches each category's favourite flag. getView reuses a recycled row and the holder
 * stored in its tag, then rebinds every field, since a recycled row still carries the state of an
 * earlier position. Each heart gets a FavoriteClickListener holding the holder, the category, this
 * adapter and the position. selectedIndex is read on every bind, so a change to it only shows
 * after notifyDataSetChanged.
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
import azkar.AzkarCategory
import com.valnozo.lite.R

class AzkarCatsAdapter(@JvmField val context: Context, @JvmField val items: ArrayList<AzkarCategory>, var selectedIndex: Int) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: AzkarCatsHolder
        val view: View
        // On first use the row is inflated without a parent and its holder is stored in the tag,
        // so later recycles skip findViewById.
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.azkar_cats_item, null)
            holder = AzkarCatsHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as AzkarCatsHolder
        }
        val category = items[position]
            // Both branches set the background, because a recycled row may have been the
            // highlighted one before.
            if (position == selectedIndex) {
                val selectedValue = TypedValue()
                // With resolveRefs set to true, a colour reference resolves to its final colour,
                // which lands in data.
                context.theme.resolveAttribute(R.attr.colorPrimaryDark, selectedValue, true)
                holder.container.setBackgroundColor(selectedValue.data)
            } else {
                holder.container.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
            }
        holder.titleText.text = category.name
        val iconValue = TypedValue()
        context.theme.resolveAttribute(R.attr.myIconColor, iconValue, true)
        holder.heartView.setColorFilter(iconValue.data)
        // The image is set in both branches for the same recycling reason as the background.
        if (category.heart) {
            holder.heartView.setImageResource(R.drawable.heart_fill)
        } else {
            holder.heartView.setImageResource(R.drawable.heart_empty)
        }
        holder.heartView.setOnClickListener(FavoriteClickListener(holder, category, this, position))
        return view
    }

    /**
     * Holds the views looked up once per inflated row.
     */
    class AzkarCatsHolder(view: View) {
        var container: ViewGroup = view.findViewById(R.id.parent)
        var titleText: TextView = view.findViewById(R.id.zikrName)
        @JvmField
        var heartView: ImageView = view.findViewById(R.id.heart)
    }
}
