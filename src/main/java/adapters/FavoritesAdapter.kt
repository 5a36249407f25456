/*
 * Binds Bookmark entries to quran_surah_item rows for a ListView, keeping each row's
 * QuranSurahViewHolder in the view's tag so recycled rows skip the lookups. Each row shows the
 * surah number through UiUtils.localizeDigits, the name with line breaks stripped, and a filled or
 * empty heart. Heart clicks go to a FavoriteClickListener that gets the holder, the bookmark, this
 * adapter and the position. The row at position 0 gets colorPrimaryDark, and every other row is
 * reset to transparent so a recycled view drops an earlier highlight.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.audio.list.FavoriteClickListener
import app.theme.UiUtils
import com.valnozo.lite.R
import models.Bookmark

/** Favorites list of the Quran reader; row 0 is the current surah and is highlighted. */
class FavoritesAdapter(@JvmField val context: Context, @JvmField var bookmarks: ArrayList<Bookmark>) : BaseAdapter() {

    override fun getCount(): Int = bookmarks.size

    override fun getItem(position: Int): Any = bookmarks[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Only a freshly inflated row gets a new holder, and a recycled row already carries one,
        // so the cast below holds for every view this adapter hands out.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.quran_surah_item, parent, false)
            .also { it.tag = QuranSurahViewHolder(it) }
        val holder = view.tag as QuranSurahViewHolder
        val bookmark = bookmarks[position]
        holder.count.text = UiUtils.localizeDigits(context, bookmark.surahNo.toString())
        holder.name.text = bookmark.surahName.replace("\n", "")
        holder.heart.setImageResource(if (bookmark.heart) R.drawable.heart_fill else R.drawable.heart_empty)
        UiUtils.applyIconTint(context, holder.heart)
        holder.parent.setBackgroundColor(
            if (position == 0) UiUtils.resolveThemeColor(context, R.attr.colorPrimaryDark)
            else context.resources.getColor(android.R.color.transparent)
        )
        holder.heart.setOnClickListener(FavoriteClickListener(holder, bookmark, this, position, 1))
        return view
    }

    /**
     * Finds the four child views once per inflated row, and the adapter reuses them on every later
     * bind.
     */
    class QuranSurahViewHolder(view: View) {
        @JvmField val parent: View = view.findViewById(R.id.parent)
        @JvmField val count: TextView = view.findViewById(R.id.count)
        @JvmField val name: TextView = view.findViewById(R.id.name)
        @JvmField val heart: ImageView = view.findViewById(R.id.heart)
    }

    companion object {
        /**
         * Holds the same string as QuranAdapter.quranKey.
         */
        const val favoritesKey = "quran_favorite_surahs"
    }
}
