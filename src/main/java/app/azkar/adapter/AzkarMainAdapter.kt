/*
 * A ListView adapter that shows each azkar category's name on a pill-shaped background. Rows are
 * recycled through a holder kept in the view tag. Only the title and background are rebound, as
 * nothing else in the row changes with position.
 */
package app.azkar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.theme.UiUtils
import azkar.AzkarCategory
import com.valnozo.lite.R

class AzkarMainAdapter(val context: Context, val items: ArrayList<AzkarCategory>) :
    BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: AzkarMainHolder
        val view: View
        if (convertView == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.azkar_main_item, null)
            holder = AzkarMainHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as AzkarMainHolder
        }
        val category = items[position]
        holder.titleText.text = category.name
        // A new pill drawable is built on every bind, so no drawable instance is shared between
        // rows.
        holder.textContainer.background = UiUtils.createPrimaryPillDrawable(context)
        return view
    }

    /**
     * Caches the two views of an inflated row so rebinding avoids findViewById.
     */
    class AzkarMainHolder(view: View) {
        var textContainer: ViewGroup = view.findViewById(R.id.textParent)
        var titleText: TextView = view.findViewById(R.id.text)
    }
}
