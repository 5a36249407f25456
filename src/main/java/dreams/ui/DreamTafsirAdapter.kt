/*
 * Binds each DreamModel to a row that shows the name of its book and its HTML interpretation text,
 * styled from stored preferences. getView reuses recycled rows through a TafsirViewHolder kept in
 * the view's tag. On every bind it rebuilds the book background and reads the font size, typeface,
 * bold flag and line spacing from preferences, and on newer API levels it justifies the text.
 * Because all styling is applied again on each bind, a changed preference shows as soon as rows
 * are re-bound.
 */
package dreams.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.azkar.adapter.HtmlCompat
import app.azkar.adapter.JustifyHelper
import app.models.DreamModel
import app.settings.AppPreferences
import app.theme.UiUtils
import com.valnozo.lite.R
import com.valnozo.lite.dreams.DreamTafsir
import top.defaults.drawabletoolbox.DrawableBuilder

class DreamTafsirAdapter(
    context: DreamTafsir,
    val items: ArrayList<DreamModel>
) : BaseAdapter() {

    /**
     * Stored as a plain Context, which is all that inflation, resource lookups and preference
     * reads below need.
     */
    val context: Context = context

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: TafsirViewHolder
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder is stored in the tag; otherwise the holder is read back from that tag.
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.dream_tafsir_item, null)
            holder = TafsirViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as TafsirViewHolder
        }

        val item = items[position]
        val book = holder.book
        // A new rounded rectangle filled with the theme's accent color is built on each bind, so a
        // recycled row always picks up the current theme.
        val drawable = DrawableBuilder()
            .rectangle()
            .cornerRadius(UiUtils.dpToPx(20f, context).toInt())
            .solidColor(UiUtils.resolveThemeColor(context, R.attr.colorAccent))
            .build()

        book.background = drawable
        // item.book is one-based, so book 1 maps to the first entry of dreamBooks; a value of 0 or
        // one past the array size throws.
        holder.book.text = context.resources.getStringArray(R.array.dreamBooks)[item.book - 1]

        // On API 24 and above the HtmlCompat helper parses the markup; older levels use the
        // single-argument Html.fromHtml.
        holder.tafsir.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            HtmlCompat.fromHtml(item.tafsir)
        } else {
            Html.fromHtml(item.tafsir)
        }

        // When containsVowel is true, the book label gets the stored size plus 2 minus 6, so the
        // default "30" gives 26sp against 30sp otherwise; a stored value that is not numeric
        // throws on toInt.
        if (UiUtils.containsVowel(holder.book.text.toString())) {
            holder.book.textSize = context.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
                .getString("dreams_font_size1", "30")!!
                .toInt()
                .plus(2)
                .toFloat() - 6f
        } else {
            holder.book.textSize = context.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
                .getString("dreams_font_size1", "30")!!
                .toFloat()
        }

        // The vowel test runs on the parsed text, and the tafsir shrinks by the full 6 with no +2,
        // so the default "30" gives 24sp.
        if (UiUtils.containsVowel(holder.tafsir.text.toString())) {
            holder.tafsir.textSize = context.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
                .getString("dreams_font_size1", "30")!!
                .toFloat() - 6f
        } else {
            holder.tafsir.textSize = context.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
                .getString("dreams_font_size1", "30")!!
                .toFloat()
        }

        // The typeface named in preferences is applied to both views first, because the bold style
        // below is derived from each view's current typeface.
        val font = UiUtils.loadTypeface(context, AppPreferences.getTafsirFontName(context))
        holder.book.typeface = font
        holder.tafsir.typeface = font

        val prefs = AppPreferences.getPrefs(context)
        // Bold is on when dreams_font_bold1 has never been set.
        if (prefs.getBoolean("dreams_font_bold1", true)) {
            holder.book.setTypeface(holder.book.typeface, Typeface.BOLD)
            holder.tafsir.setTypeface(holder.tafsir.typeface, Typeface.BOLD)
        } else {
            holder.book.setTypeface(holder.book.typeface, Typeface.NORMAL)
            holder.tafsir.setTypeface(holder.tafsir.typeface, Typeface.NORMAL)
        }

        // The stored spacing maps linearly and is passed as both the extra spacing and the
        // multiplier: the default 10 gives (0.5 + 10/20) * 0.8 = 0.8, and 20 gives 1.2.
        val lineSpacing = prefs.getString("dreams_line_spacing1", "10")!!.toFloat()
        val lineSpacingValue = (0.5f + lineSpacing / 20f) * 0.8f
        holder.tafsir.setLineSpacing(lineSpacingValue, lineSpacingValue)

        // Justification is applied only on API 26 and above; older levels keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JustifyHelper.justify(holder.tafsir)
        }

        return view
    }

    /**
     * Looks up the two TextViews once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    class TafsirViewHolder(view: View) {
        val book: TextView = view.findViewById(R.id.book)
        val tafsir: TextView = view.findViewById(R.id.tafsir)
    }
}
