/*
 * Presents count rows, each a pill-shaped label showing its one-based page number in localized
 * digits. Rows carry no data item, so getItem returns an empty string for every position. Recycled
 * rows keep their holder in the view tag, and each bind resets the label's background, text and
 * size.
 */
package dreams.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import app.theme.UiUtils
import com.valnozo.lite.R

class PagesAdapter(
    val context: Context,
    private val count: Int
) : BaseAdapter() {

    override fun getCount(): Int = count

    override fun getItem(position: Int): Any = ""

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: PageViewHolder
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.dreams_pages_item, null)
            holder = PageViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as PageViewHolder
        }

        holder.pageNo.background = UiUtils.createPrimaryPillDrawable(context)
        // Position 0 is shown as page 1, with its digits localized for the current context.
        holder.pageNo.text = UiUtils.localizeDigits(context, (position + 1).toString())

        // The cast requires pageNo to sit directly inside a RelativeLayout. The size is fixed at
        // 120dp by 40dp, a 3:1 pill, converted to pixels for the device density.
        val params = holder.pageNo.layoutParams as RelativeLayout.LayoutParams
        params.width = UiUtils.dpToPx(120f, context).toInt()
        params.height = (UiUtils.dpToPx(120f / 3, context)).toInt()
        // The params are assigned back so that the view requests a new layout and the changed size
        // takes effect.
        holder.pageNo.layoutParams = params

        return view
    }

    class PageViewHolder(view: View) {
        val pageNo: TextView = view.findViewById(R.id.pageNo)
    }
}
