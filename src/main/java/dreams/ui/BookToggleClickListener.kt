/*
 * Copies the switch's new state into the BookModel, then stores it in the prayerTimes preferences
 * under dream_book_ followed by the book id.
 */
package dreams.ui

import android.content.Context
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.models.BookModel

class BookToggleClickListener(val adapter: BooksAdapter, val book: BookModel) : View.OnClickListener {
    override fun onClick(v: View) {
        // The switch has already flipped when the click arrives.
        book.on = (v as SwitchCompat).isChecked
        adapter.context.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE).edit()
            .putBoolean("dream_book_${book.id}", book.on).apply()
    }
}
