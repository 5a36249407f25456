/*
 * Binds Surah entries to the same quran_surah_item rows as the favorites list, with a
 * QuranViewHolder cached in each row's tag. The highlight follows the surah number, not the
 * position: a row gets colorPrimaryDark when surah.number equals surahNo, so a caller moves it by
 * setting surahNo and calling notifyDataSetChanged. Heart clicks go to a
 * SurahDownloadHeartListener that gets the holder, this adapter, the surah and its position.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.audio.list.SurahDownloadHeartListener
import app.theme.UiUtils
import com.valnozo.lite.R
import models.Surah

/** Surah list of the Quran reader; the row of surah number surahNo is highlighted. */
class QuranAdapter(@JvmField val context: Context, @JvmField var surahs: ArrayList<Surah>, @JvmField var surahNo: Int) :
    BaseAdapter() {

    override fun getCount(): Int = surahs.size

    override fun getItem(position: Int): Any = surahs[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new holder is attached only to a freshly inflated row, and recycled rows keep theirs.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.quran_surah_item, parent, false)
            .also { it.tag = QuranViewHolder(it) }
        val holder = view.tag as QuranViewHolder
        val surah = surahs[position]
        holder.count.text = UiUtils.localizeDigits(context, surah.number.toString())
        holder.name.text = surah.name.replace("\n", "")
        holder.heart.setImageResource(if (surah.heart) R.drawable.heart_fill else R.drawable.heart_empty)
        UiUtils.applyIconTint(context, holder.heart)
        // With surahNo 18, only the row whose Surah has number 18 turns colorPrimaryDark, wherever
        // it sits. If no entry matches, no row is lit, and every other row goes back to
        // transparent.
        holder.parent.setBackgroundColor(
            if (surah.number == surahNo) UiUtils.resolveThemeColor(context, R.attr.colorPrimaryDark)
            else context.resources.getColor(android.R.color.transparent)
        )
        holder.heart.setOnClickListener(SurahDownloadHeartListener(holder, this, surah, position, 1))
        return view
    }

    class QuranViewHolder(view: View) {
        @JvmField val parent: View = view.findViewById(R.id.parent)
        @JvmField val count: TextView = view.findViewById(R.id.count)
        @JvmField val name: TextView = view.findViewById(R.id.name)
        @JvmField val heart: ImageView = view.findViewById(R.id.heart)
    }

    companion object {
        /**
         * Same string as FavoritesAdapter.favoritesKey.
         */
        const val quranKey = "quran_favorite_surahs"
    }
}
