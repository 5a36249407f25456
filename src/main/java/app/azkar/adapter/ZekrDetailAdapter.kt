/*
 * A ListView adapter for a category's azkar, where each row shows the zekr text, its blessing, a
 * target count, a remaining counter, a row number, and share and reset icons. getView loads each
 * row's AzkarData from dbHelper once and caches it by position. A record with id 0 is removed from
 * items, and the cache is reindexed to match. Each bind reads preferences for diacritics, font
 * size and name, bold and line spacing, plus the stored read count for the category and zekr pair.
 * The count, reset and share listeners receive the holder and this adapter, and share reads the
 * holder's text and the adapter's context.
 */
package app.azkar.adapter

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.db.AzkarDatabase
import app.settings.AppPreferences
import app.theme.DebugLog
import app.theme.UiUtils
import azkar.Azkar
import azkar.AzkarData
import com.valnozo.lite.R
import top.defaults.drawabletoolbox.DrawableBuilder

class ZekrDetailAdapter(
    @JvmField
    val context: Context,
    var items: ArrayList<Azkar>,
    val dbHelper: AzkarDatabase?
) : BaseAdapter() {
    /**
     * Keyed by list position, not by zekr id, so every removal from items must shift its keys to
     * stay aligned.
     */
    var cache = HashMap<Int, AzkarData>()

    /**
     * Typeface for the three counter fields; if the asset cannot be loaded, the error is logged
     * and the default typeface is used.
     */
    var typeface: Typeface = try {
        Typeface.createFromAsset(context.resources.assets, "fonts/dsdigib.ttf")
    } catch (e: Exception) {
        DebugLog.log("error: " + e.message)
        Typeface.DEFAULT
    }


    override fun getCount(): Int = items.size
    override fun getItem(position: Int): Any = items[position]
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view: View
        val holder: ZekrDetailHolder

        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.azkar_detail_item, null)
            holder = ZekrDetailHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ZekrDetailHolder
        }
        val zekr = items[position]
        holder.rowContainer.background = UiUtils.createViewBackgroundDrawable(context)
        // dbHelper must be non-null whenever a position is not cached yet, or the !! throws.
        val zekrData: AzkarData = cache[position]
            ?: dbHelper!!.getZekrbyId(zekr.id).also {
                cache[position] = it
            }
        // An id of 0 from the lookup is treated as a missing record, and the row is removed
        // instead of bound.
        if (zekrData.id == 0) {
            DebugLog.log("remove from list")
            items.removeAt(position)
            // Example: removing position 2 drops key 2 and moves keys 3 and 4 to 2 and 3. The
            // unbound view is returned, and notifyDataSetChanged makes the list rebind with the
            // shorter items.
            cache = HashMap(cache.filterKeys { it != position }.mapKeys { if (it.key > position) it.key - 1 else it.key })
            notifyDataSetChanged()
            return view
        }
        var zekrText = zekrData.zekr.toString()
        // Defaults to keeping the marks; when the setting is false, the listed Arabic harakat,
        // such as fatha, kasra, damma, sukun, shadda and tanwin, are removed before HTML parsing.
        if (!AppPreferences.getPrefs(context).getBoolean("zekr_font_diacritics", true)) {
            zekrText =
                zekrText.replace("\u0650", "").replace("\u064f", "").replace("\u0653", "")
                    .replace("\u0670", "").replace("\u0652", "").replace("\u064c", "")
                    .replace("\u064d", "").replace("\u064b", "").replace("\u0651", "")
                    .replace("\u064e", "")

        }

        // The zekr text is parsed as HTML, using compact mode on API 24+ and the one-argument
        // overload below that.
        val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(zekrText, Html.FROM_HTML_MODE_COMPACT)
        } else
            Html.fromHtml(zekrText)
        holder.zekrText.text = spanned
        holder.blessingText.text = zekrData.blessing
        // The blessing is hidden when null or empty, so no blank gap is left under the zekr.
        if (zekrData.blessing.isNullOrEmpty()) {
            holder.blessingText.visibility = View.GONE
        } else {
            holder.blessingText.visibility = View.VISIBLE
        }
        holder.countText.text = UiUtils.toWesternDigits(zekr.count.toString())
        // Row numbers are one-based, so position 0 shows 1.
        holder.numberText.text = UiUtils.toWesternDigits((position + 1).toString())

        // Justification is applied only on API 26 and above, and the text is left as is below
        // that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JustifyHelper.justify(holder.zekrText)
            JustifyHelper.justify(holder.blessingText)
        }

        holder.zekrText.textSize = AppPreferences.getZekrFontSize(context).toFloat()

        // The zekr font is looked up again on every bind and also applied to the blessing below.
        val zekrTypeface = UiUtils.loadTypeface(context, AppPreferences.getZekrFontName(context))
        holder.zekrText.typeface = zekrTypeface


        // Example: the default "10" gives (10 / 20 + 0.5) × 0.8 = 0.8. A stored value that is not
        // numeric throws NumberFormatException here.
        val spacing = (AppPreferences.getPrefs(context)
            .getString(
                "line_spacing_azkar_2", "10"
            ))!!.toFloat().let { sp ->
                (sp / 20f + 0.5f) * 0.8f
            }


        // The same value is passed as both the extra spacing in pixels and the multiplier.
        holder.zekrText.setLineSpacing(spacing, spacing)

            holder.blessingText.typeface = zekrTypeface

            holder.blessingText.setLineSpacing(spacing, spacing)

        // The style is layered onto the typeface chosen above; the NORMAL branch resets a bold
        // style left on a recycled row.
        if (AppPreferences.getPrefs(context).getBoolean("zekr_font_bold", true)
        ) {
            holder.zekrText.setTypeface(holder.zekrText.getTypeface(), Typeface.BOLD)
            holder.blessingText.setTypeface(holder.blessingText.getTypeface(), Typeface.BOLD)
        } else {
            holder.zekrText.setTypeface(holder.zekrText.getTypeface(), Typeface.NORMAL)
            holder.blessingText.setTypeface(holder.blessingText.getTypeface(), Typeface.NORMAL)
        }
        holder.countText.typeface = typeface
        holder.readCountText.typeface = typeface
        holder.numberText.typeface = typeface
        // The target count minus the stored count, padded by %03d, e.g. 33 − 5 = 28 shows as
        // "028"; a stored count above the target gives a negative value such as "-05".
        val remaining = zekr.count - AppPreferences.getCount(context, zekr.catId, zekr.id)
        holder.readCountText.text = UiUtils.toWesternDigits(
            String.format(
                "%03d",
                remaining
            )
        )

        // Only an exact zero takes the finished style; every other value, negative ones included,
        // gets the running style.
        if (remaining == 0) {
            // Finished counter: darker gradient with white text and icons
            val builder = DrawableBuilder().rectangle().cornerRadius(UiUtils.dpToPx(10f, context).toInt())
                .gradient().linearGradient().angle(270)
                .startColor(UiUtils.resolveThemeColor(context, R.attr.colorPrimary))
                .endColor(UiUtils.resolveThemeColor(context, R.attr.colorPrimaryDark))
            holder.countContainer.background = builder.build()
            holder.countText.setTextColor(context.resources.getColor(R.color.white))
            holder.readCountText.setTextColor(context.resources.getColor(R.color.white))
            holder.numberText.setTextColor(context.resources.getColor(R.color.white))
            holder.shareIcon.setColorFilter(ContextCompat.getColor(context, R.color.white))
            holder.resetIcon.setColorFilter(ContextCompat.getColor(context, R.color.white))
        } else {
            // Running counter: lighter gradient with black text and icons
            val builder = DrawableBuilder().rectangle().cornerRadius(UiUtils.dpToPx(10f, context).toInt())
                .gradient().linearGradient().angle(270)
                .startColor(UiUtils.resolveThemeColor(context, R.attr.colorPrimaryLight))
                .endColor(UiUtils.resolveThemeColor(context, R.attr.colorPrimary))
            holder.countContainer.background = builder.build()
            holder.countText.setTextColor(context.resources.getColor(R.color.black))
            holder.readCountText.setTextColor(context.resources.getColor(R.color.black))
            holder.numberText.setTextColor(context.resources.getColor(R.color.black))
            holder.shareIcon.setColorFilter(ContextCompat.getColor(context, R.color.black))
            holder.resetIcon.setColorFilter(ContextCompat.getColor(context, R.color.black))
        }

        // Listeners are rebuilt on every bind, so on a recycled row they refer to the current zekr
        // and not to an earlier one.
        holder.countContainer.setOnClickListener(CountIncrementListener(holder, this, zekr))
        holder.resetIcon.setOnClickListener(CountResetListener(holder, this, zekr))

        holder.shareIcon.setOnClickListener(
            ActionClickListener(
                0,
                holder,
                this
            )
        )

        return view
    }

    /**
     * Caches the row's views and is passed to the click listeners, which update these views
     * directly.
     */
    class ZekrDetailHolder(view: View) {
        var zekrText: TextView = view.findViewById(R.id.zekr)
        var blessingText: TextView = view.findViewById(R.id.blessing)
        var countText: TextView = view.findViewById(R.id.count)
        var readCountText: TextView = view.findViewById(R.id.readCount)
        var numberText: TextView = view.findViewById(R.id.zekrNo)
        var shareIcon: ImageView = view.findViewById(R.id.share)
        @JvmField
        var resetIcon: ImageView = view.findViewById(R.id.reset)
        @JvmField
        var countContainer: ViewGroup = view.findViewById(R.id.countParent)
        var rowContainer: ViewGroup = view.findViewById(R.id.parent)
    }

}
