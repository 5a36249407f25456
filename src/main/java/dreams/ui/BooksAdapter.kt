/*
 * Adapter that lists books, each row holding a name and an on/off switch. The switch's thumb and
 * track colours follow its checked state. Rows are recycled through a holder stored in the tag.
 * Clicking the switch passes this adapter and the row's book to BookToggleClickListener.
 */
package dreams.ui

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.models.BookModel
import app.theme.DebugLog
import app.theme.ThemeSwitchListener
import app.theme.UiUtils
import com.valnozo.lite.R
import java.util.ArrayList

class BooksAdapter(context: Context, val items: ArrayList<BookModel>) : BaseAdapter() {
    val context: Context
    private val inflater: LayoutInflater

    init {

        this.context = context
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var convertView = convertView
        val holder: BookViewHolder

        // A row is inflated only when none is offered for reuse, and its holder is stored as the
        // tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dream_book_item, null)
            holder = BookViewHolder(convertView)
            convertView!!.setTag(holder)
        } else {
            holder = convertView!!.getTag() as BookViewHolder
        }

        val book = items[position]

      
        val toggle = holder.toggle
        // Colours are picked from the checked state the switch carries at this point. book.on is
        // applied only further down, after the listener is attached.
        if (toggle.isChecked()) {
           
            toggle.setThumbDrawable(UiUtils.createActiveThumbDrawable(context))
            val track = toggle.getTrackDrawable()
            // The colour filter with SRC_IN tints the existing track drawable in place rather than
            // replacing it.
            track.setColorFilter(context.getResources().getColor(R.color.thumbActiveTrack), PorterDuff.Mode.SRC_IN)
        } else {
            
            toggle.setThumbDrawable(UiUtils.createNormalThumbDrawable(context))
            val track = toggle.getTrackDrawable()
            track.setColorFilter(context.getResources().getColor(R.color.thumbNormalTrack), PorterDuff.Mode.SRC_IN)
        }

        // A fresh ThemeSwitchListener is attached on each bind, replacing the one from the row's
        // previous use.
        toggle.setOnCheckedChangeListener(ThemeSwitchListener(context, toggle))

        holder.title.text = book.name

        DebugLog.log("bid: " + book.id + ", on: " + book.on)

        // This is assigned after the listener above is attached. Assigning isChecked fires that
        // listener whenever the value differs from the row's current state.
        when (book.on) {
            true -> holder.toggle.isChecked = true
            false -> holder.toggle.isChecked = false
        }

        // A new click listener binds the switch to this position's book, so a recycled row does
        // not keep acting on its previous book.
        holder.toggle.setOnClickListener(BookToggleClickListener(this, book))

        return convertView
    }

    class BookViewHolder(view: View) {
        var title: TextView = view.findViewById(R.id.bookName)
        var toggle: SwitchCompat = view.findViewById(R.id.onOff)
    }
}
