/*
 * Adapter that shows each AlphabetModel name, uppercased, in a fixed-size pill. Each row's view
 * holder is kept in the row's tag so a recycled row skips findViewById.
 */
package dreams.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import app.models.AlphabetModel
import app.theme.UiUtils
import com.valnozo.lite.R
import java.util.ArrayList
import java.util.Locale

class AlphabetsAdapter(val context: Context, val items: ArrayList<AlphabetModel>) : BaseAdapter() {
    var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * The row position also serves as its id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: AlphabetViewHolder

        // A row is inflated only when none is offered for reuse, and its holder is attached as the
        // tag for later binds.
        if (convertView == null) {
            convertView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.alphabet_item, null)
            holder = AlphabetViewHolder(convertView)
            convertView.setTag(holder)
        } else {
            holder = convertView.getTag() as AlphabetViewHolder
        }

        val alphabet = items[position]

        // A new pill drawable is created on every bind, including for recycled rows.
        holder.title.background = UiUtils.createPrimaryPillDrawable(context)
        // Uppercasing uses the device's default locale, so results can vary by language setting.
        holder.title.text = alphabet.name.uppercase(Locale.getDefault())
        // The cast requires the name view's parent in alphabet_item to be a RelativeLayout. Size
        // is set on each bind to 80 by 35 dp, converted to pixels.
        val params = holder.title.layoutParams as RelativeLayout.LayoutParams
        params.width = UiUtils.dpToPx(80f, context).toInt()
        params.height = UiUtils.dpToPx(35f, context).toInt()
        holder.title.layoutParams = params

        // Both branches above assign a view, so the assertion cannot fail here.
        return convertView!!
    }

    class AlphabetViewHolder(view: View) {
        var title: TextView = view.findViewById(R.id.name)
    }
}
