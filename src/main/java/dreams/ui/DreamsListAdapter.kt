/*
 * Binds each DreamModel to a numbered row that shows its dream text, for one page of a paged list.
 * getView recycles rows through a DreamListViewHolder kept in the view tag. It numbers the row
 * from page and position, then applies the font size, typeface and bold style from AppPreferences
 * on every bind. Last, it sets the layout direction of the containing list from languageId.
 */
package dreams.ui

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.models.DreamModel
import app.settings.AppPreferences
import app.theme.UiUtils
import com.valnozo.lite.R
import com.valnozo.lite.dreams.DreamsList

class DreamsListAdapter(
    context: DreamsList,
    val items: ArrayList<DreamModel>,
    val page: Int,
    val languageId: Int
) : BaseAdapter() {

    val context: Context = context

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: DreamListViewHolder
        // Inflates and tags a new holder only when there is no recycled row; otherwise the holder
        // stored in the tag is reused.
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.dream_list_item, null)
            holder = DreamListViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as DreamListViewHolder
        }

        val item = items[position]
        // Numbering runs on across pages at 20 per page: page 2, position 0 shows 21.
        holder.count.text = UiUtils.localizeDigits(context, (((page - 1) * 20) + position + 1).toString())
        holder.dream.text = item.dream

        // If the dream text contains a vowel mark by containsVowel, the number and the text both
        // shrink by 6 together, so a stored size of 30 becomes 24; this keeps the two columns the
        // same size.
        if (UiUtils.containsVowel(item.dream)) {
            holder.count.textSize = AppPreferences.getDreamsFontSize(context).toFloat() - 6f
            holder.dream.textSize = AppPreferences.getDreamsFontSize(context).toFloat() - 6f
        } else {
            holder.count.textSize = AppPreferences.getDreamsFontSize(context).toFloat()
            holder.dream.textSize = AppPreferences.getDreamsFontSize(context).toFloat()
        }

        // The number and the text share the typeface from the dreams font setting, and bold is
        // then derived from that base.
        val font = UiUtils.loadTypeface(context, AppPreferences.getDreamsFontName(context))
        holder.count.typeface = font
        holder.dream.typeface = font

        // Bold is on when unset; this key, dreams_font_bold, is separate from the
        // dreams_font_bold1 read by the tafsir rows, so the two screens are styled independently.
        if (AppPreferences.getPrefs(context).getBoolean("dreams_font_bold", true)) {
            holder.count.setTypeface(holder.count.typeface, Typeface.BOLD)
            holder.dream.setTypeface(holder.dream.typeface, Typeface.BOLD)
        } else {
            holder.count.setTypeface(holder.count.typeface, Typeface.NORMAL)
            holder.dream.setTypeface(holder.dream.typeface, Typeface.NORMAL)
        }

        // Sets the direction on the list itself rather than the row, on every bind; any languageId value
        // other than 1 gives left-to-right.
        if (languageId == 1) {
            parent.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            parent.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        return view
    }

    /**
     * Holds the row's views, found once per inflated layout.
     */
    class DreamListViewHolder(view: View) {
        val parent: ViewGroup = view.findViewById(R.id.parent)
        val count: TextView = view.findViewById(R.id.count)
        val dream: TextView = view.findViewById(R.id.dream)
    }
}
