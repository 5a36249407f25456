/*
 * Provides mostly stateless Android helpers for theming, locale, dialogs, sharing and recitation
 * audio files, exposed as @JvmStatic members of one object so Java callers can use them directly.
 * The drawable factories and tint helpers call resolveThemeColor each time they run, so their
 * output follows the given context's current theme, and they size corners and strokes through
 * dpToPx. Track handling joins trackFileName with either getReciterDir, for local paths, or the
 * mutable audioServer field, for download URLs, so a local file and its remote copy share one
 * name. isRtlLanguageSelected and localizeDigits read the language from the "prayerTimes" shared
 * preferences, while setAppLocale changes the default Locale and the resource configuration.
 */
package app.theme

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import top.defaults.drawabletoolbox.DrawableBuilder

import com.valnozo.lite.R

import app.config.AppConfig
import app.locale.LocaleContextWrapper
import app.quran.ui.DispatchRunnable

import java.io.File
import java.util.Locale
import kotlin.math.sqrt

/**
 * audioServer is a var read by buildTrackUrl on every call, so assigning it later changes only the
 * URLs built after that point.
 */
object UiUtils {
    // The recitation server; the system property "recitation.server" points it elsewhere (e.g. a local one).
    @JvmField
    var audioServer: String = System.getProperty("recitation.server", "https://audio.example")

    /**
     * Picks one of two spinner styles. If the theme's myTintColor resolves to exactly the same int
     * as R.color.white, alpha included, it uses the tint_spinner layouts, a viewBackgroundColor
     * popup, a white border and a white arrow tint. Any other color gets the gray layouts, a white
     * popup and the spinnerBackground border and tint.
     */
    @JvmStatic
    fun setupSpinner(
        context: Context,
        items: Array<String>,
        spinner: Spinner,
        spinnerBackground: RelativeLayout
    ) {
        DebugLog.log("tintColor: ${resolveThemeColor(context, R.attr.myTintColor)}")
        DebugLog.log("whiteColor: ${context.resources.getColor(R.color.white)}")

        // This is an exact int comparison, so a near-white tint or a partly transparent white
        // takes the gray branch.
        if (resolveThemeColor(context, R.attr.myTintColor) == context.resources.getColor(R.color.white)) {
            val adapter = ArrayAdapter(context, R.layout.tint_spinner, items)
            adapter.setDropDownViewResource(R.layout.tint_spinner_item)
            spinner.adapter = adapter
            spinner.setPopupBackgroundDrawable(createBackgroundDrawable(context))
            spinnerBackground.background = createWhiteBorderDrawable(context)
            // The arrow tint is applied last, after the adapter and backgrounds are set, because
            // applySpinnerWhiteTint copies whatever spinner.background currently holds.
            applySpinnerWhiteTint(context, spinner)
        } else {
            val adapter = ArrayAdapter(context, R.layout.gray_spinner, items)
            adapter.setDropDownViewResource(R.layout.gray_spinner_item)
            spinner.adapter = adapter
            spinner.setPopupBackgroundDrawable(createWhiteDrawable(context))
            spinnerBackground.background = createSpinnerBorderDrawable(context)
            applySpinnerBackgroundTint(context, spinner)
        }
    }

    /**
     * Changes the JVM default Locale, which String.format in trackFileName also follows, and
     * updates this context's resource configuration in place, including its layout direction.
     */
    @JvmStatic
    fun setAppLocale(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = context.resources.configuration
        // The locale must be set on config before setLayoutDirection, which derives LTR or RTL
        // from the locale passed to it.
        config.locale = locale
        config.setLayoutDirection(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        // Hands the language code to LocaleContextWrapper.persist after the resources have been
        // updated.
        LocaleContextWrapper.persist(context, language)
    }

    /**
     * showAlertDialog passes this listener, together with the dialog, to both button click
     * listeners.
     */
    interface DialogListener {
        fun onConfirm(dialog: Dialog)
        fun onCancel(dialog: Dialog)
    }

    /**
     * Wraps a plain-text ACTION_SEND in a chooser titled with R.string.share. Starting it from the
     * Activity keeps the chooser in the caller's task.
     */
    @JvmStatic
    fun shareText(activity: Activity, text: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "")
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val shareIntent = Intent.createChooser(sendIntent, activity.resources.getString(R.string.share))
        activity.startActivity(shareIntent)
    }

    /**
     * Sets rotationY to 180 only on API 21 or 22 and only when an RTL language is selected. In
     * every other case, including a null view, the rotation is left unchanged, not reset to 0.
     */
    @JvmStatic
    fun fixRotationForLollipop(view: View?) {
        if (view != null) {
            DebugLog.log("old rotation: ${view.rotationY}")
            if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {

                if (isRtlLanguageSelected(view.context)) {
                    DebugLog.log("rotate")
                    view.rotationY = 180f
                }
            }
        }
    }

    /**
     * buttonTexts needs at least two entries: index 0 labels cancel and index 1 labels done. With
     * fewer, the dialog is already on screen when the index fails.
     */
    @JvmStatic
    fun showAlertDialog(
        activity: Activity,
        titleText: String,
        bodyText: String,
        buttonTexts: Array<String>,
        listener: DialogListener
    ) {
        val dialog = Dialog(activity)
        // requestWindowFeature has to run before setContentView, because the Android framework
        // rejects feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.alert_popup)
        dialog.show()

        // The lookups work after show() because setContentView has already inflated alert_popup,
        // which must contain these four TextView ids.
        val title: TextView = dialog.findViewById(R.id.title)
        val text: TextView = dialog.findViewById(R.id.text)
        val cancel: TextView = dialog.findViewById(R.id.cancel)
        val done: TextView = dialog.findViewById(R.id.done)

        title.text = titleText
        text.text = bodyText
        cancel.text = buttonTexts[0]
        done.text = buttonTexts[1]

        // Both buttons receive the same dialog and listener. Tapping outside still cancels the
        // dialog because setCancelable(true) was set.
        cancel.setOnClickListener(DialogCancelClickListener(dialog, listener))

        done.setOnClickListener(DialogOkClickListener(dialog, listener))
    }

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float {
        // Scales by densityDpi/160. For example, 20dp on a 480 dpi screen gives 20 × 3 = 60px. The
        // result is a Float, and callers truncate it with toInt().
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    // A diagonal of at least 6 inches counts as a tablet.
    @JvmStatic
    fun isTablet(context: Context): Boolean {
        return try {
            val metrics = context.resources.displayMetrics
            // xdpi and ydpi are the physical pixels per inch on each axis. For a 1080×1920 screen
            // at about 440 dpi, this gives 2.45 and 4.36 inches.
            val widthInches = metrics.widthPixels / metrics.xdpi
            val heightInches = metrics.heightPixels / metrics.ydpi
            // Continuing that example, √(2.45² + 4.36²) ≈ 5.0 inches, which is below 6, so the
            // device is not treated as a tablet.
            val diagonalInches = sqrt(Math.pow(widthInches.toDouble(), 2.0) + Math.pow(heightInches.toDouble(), 2.0))
            DebugLog.log("screenSize: $diagonalInches inches")
            diagonalInches >= 6.0
        } catch (t: Throwable) {
            DebugLog.log("Failed to compute screen size$t")
            false
        }
    }

    @JvmStatic
    fun containsVowel(word: String): Boolean {
        // Checks only lowercase ASCII vowels, so "Sky" and "ART" both return false.
        return word.contains("a") || word.contains("e") || word.contains("i") ||
                word.contains("o") || word.contains("u")
    }

    @JvmStatic
    fun getTrackFilePath(track: Int, reciterFolder: String): String {
        // getTrackFilePath and isTrackDownloaded build the same reciter directory and file name,
        // so a file written to this path is the one isTrackDownloaded checks for.
        return File(getReciterDir(reciterFolder), trackFileName(track)).absolutePath
    }

    /**
     * Calling this creates the directories as a side effect, and each call checks them again.
     * Path: external storage root/recitationsApp/reciterFolder.
     */
    @JvmStatic
    fun getReciterDir(reciterFolder: String): File {
        val storagePath = Environment.getExternalStorageDirectory().toString()
        val appDir = File(storagePath, "recitationsApp")
        if (!appDir.exists()) {
            // The parent must exist before the reciter folder, because mkdir creates only the last
            // path segment. The boolean result is not checked, so the returned File may not exist.
            appDir.mkdir()
        }
        val directory = File(appDir, reciterFolder)
        if (!directory.exists()) {
            directory.mkdir()
        }
        return directory
    }

    @JvmStatic
    fun createGradientDrawable(context: Context): GradientDrawable {
        // The two-color array starts with colorPrimary. The TL_BR orientation only matters for
        // linear gradients, and the type is set to radial below.
        val gradDrawable = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(
                resolveThemeColor(context, R.attr.colorPrimary),
                resolveThemeColor(context, R.attr.colorPrimaryDark)
            )
        )
        gradDrawable.gradientType = GradientDrawable.RADIAL_GRADIENT
        // setGradientRadius(float) takes pixels, not dp, so the 70 stays the same size on screen
        // at every density, unlike the 20dp corner below.
        gradDrawable.gradientRadius = 70f
        gradDrawable.cornerRadius = dpToPx(20f, context)
        return gradDrawable
    }

    @JvmStatic
    fun createAccentThumbDrawable(context: Context): LayerDrawable {
        // The transparent 30dp layer gives the LayerDrawable its 30dp intrinsic size. The accent
        // layer, with a corner radius of 15dp (half of 30), is then drawn as a circle.
        val ring = DrawableBuilder().apply {
            width(dpToPx(30f, context).toInt())
            height(dpToPx(30f, context).toInt())
            solidColor(android.R.color.transparent)
        }.build()
        val thumb = DrawableBuilder().apply {
            rectangle()
            cornerRadius(dpToPx(15f, context).toInt())
            solidColor(resolveThemeColor(context, R.attr.colorAccent))
        }.build()
        return LayerDrawable(arrayOf<Drawable>(ring, thumb))
    }

    @JvmStatic
    fun createAccentCircleDrawable(context: Context): Drawable {
        // A 25dp radius draws a circle only when the view is at most 50dp on each side. A longer
        // view shows a pill shape.
        return DrawableBuilder().apply {
            rectangle()
            cornerRadius(dpToPx(25f, context).toInt())
            solidColor(resolveThemeColor(context, R.attr.colorAccent))
        }.build()
    }

    @JvmStatic
    fun createPrimaryCircleDrawable(context: Context): Drawable {
        return DrawableBuilder().apply {
            rectangle()
            cornerRadius(dpToPx(25f, context).toInt())
            solidColor(resolveThemeColor(context, R.attr.colorPrimary))
        }.build()
    }

    @JvmStatic
    fun createDarkCircleDrawable(context: Context): Drawable {
        return DrawableBuilder().apply {
            rectangle()
            cornerRadius(dpToPx(25f, context).toInt())
            solidColor(resolveThemeColor(context, R.attr.colorPrimaryDark))
        }.build()
    }

    @JvmStatic
    fun createProgressDrawable(context: Context): LayerDrawable {
        // The casts require round_progress to be a layer list whose background layer is a
        // GradientDrawable and whose progress layer is a ScaleDrawable wrapping a
        // GradientDrawable. Any other structure throws ClassCastException.
        val progress = context.resources.getDrawable(R.drawable.round_progress) as LayerDrawable
        val background = progress.findDrawableByLayerId(android.R.id.background) as GradientDrawable
        background.setColor(resolveThemeColor(context, R.attr.progressLightColor))
        // The color has to be set on the GradientDrawable wrapped inside the ScaleDrawable,
        // because the ScaleDrawable itself has no setColor.
        val progressDrawable = progress.findDrawableByLayerId(android.R.id.progress) as ScaleDrawable
        (progressDrawable.drawable as GradientDrawable).setColor(
            resolveThemeColor(context, R.attr.progressDarkColor)
        )
        return progress
    }

    @JvmStatic
    fun createAccentLeftBorder(context: Context): Drawable {
        // Rounds only the left corners by 5dp; the right corners stay square (dpToPx(0f) is 0). It
        // is the left half of a pair completed by createAccentRightBorder.
        return DrawableBuilder().apply {
            rectangle()
            bottomLeftRadius(dpToPx(5f, context).toInt())
            bottomRightRadius(dpToPx(0f, context).toInt())
            topLeftRadius(dpToPx(5f, context).toInt())
            topRightRadius(dpToPx(0f, context).toInt())
            solidColor(android.R.color.transparent)
            strokeWidth(dpToPx(1f, context).toInt())
            strokeColor(resolveThemeColor(context, R.attr.colorAccent))
        }.build()
    }

    @JvmStatic
    fun createTintedBorderDrawable(context: Context): Drawable {
        // Draws a 1dp outline in myTintColor with 15dp corners. createAccentBorderDrawable is
        // identical except that it uses colorAccent.
        return DrawableBuilder().apply {
            rectangle()
            cornerRadius(dpToPx(15f, context).toInt())
            solidColor(android.R.color.transparent)
            strokeWidth(dpToPx(1f, context).toInt())
            strokeColor(resolveThemeColor(context, R.attr.myTintColor))
        }.build()
    }

    @JvmStatic
    fun createAccentBorderDrawable(context: Context): Drawable {
        return DrawableBuilder().apply {
            rectangle()
            cornerRadius(dpToPx(15f, context).toInt())
            solidColor(android.R.color.transparent)
            strokeWidth(dpToPx(1f, context).toInt())
            strokeColor(resolveThemeColor(context, R.attr.colorAccent))
        }.build()
    }

    @JvmStatic
    fun createBackgroundDrawable(context: Context): Drawable {
        return DrawableBuilder().apply {
            rectangle()
            solidColor(resolveThemeColor(context, R.attr.viewBackgroundColor))
        }.build()
    }

    @JvmStatic
    fun createMenuBackgroundDrawable(context: Context): Drawable {
        // Rounds only the bottom corners, so the top edge can sit flush against whatever it drops
        // down from.
        return DrawableBuilder().apply {
            rectangle()
            bottomLeftRadius(dpToPx(10f, context).toInt())
            bottomRightRadius(dpToPx(10f, context).toInt())
            solidColor(resolveThemeColor(context, R.attr.viewBackgroundColor))
            strokeWidth(dpToPx(1f, context).toInt())
            strokeColor(resolveThemeColor(context, R.attr.colorAccent))
        }.build()
    }

    @JvmStatic
    fun createWhiteDrawable(context: Context): Drawable {
        return DrawableBuilder().apply {
            rectangle()
            solidColor(context.resources.getColor(R.color.white))
        }.build()
    }

    @JvmStatic
    fun createViewBackgroundDrawable(context: Context): Drawable {
        return DrawableBuilder().apply {
            rectangle()
            cornerRadius(dpToPx(10f, context).toInt())
            solidColor(resolveThemeColor(context, R.attr.viewBackgroundColor))
        }.build()
    }

    @JvmStatic
    fun createSpinnerBorderDrawable(context: Context): Drawable {
        // Has no solid fill set; only a 1dp spinnerBackground-colored outline with 5dp corners is
        // configured. setupSpinner uses it for the non-white branch.
        return DrawableBuilder().apply {
            rectangle()
            cornerRadius(dpToPx(5f, context).toInt())
            strokeWidth(dpToPx(1f, context).toInt())
            strokeColor(context.resources.getColor(R.color.spinnerBackground))
        }.build()
    }

    @JvmStatic
    fun createWhiteBorderDrawable(context: Context): Drawable {
        return DrawableBuilder().apply {
            rectangle()
            cornerRadius(dpToPx(5f, context).toInt())
            strokeWidth(dpToPx(1f, context).toInt())
            strokeColor(context.resources.getColor(R.color.white))
        }.build()
    }

    @JvmStatic
    fun createAccentRightBorder(context: Context): Drawable {
        // Mirrors createAccentLeftBorder: only the right corners are rounded by 5dp, so the two
        // halves join along a straight edge.
        return DrawableBuilder().apply {
            rectangle()
            bottomLeftRadius(dpToPx(0f, context).toInt())
            bottomRightRadius(dpToPx(5f, context).toInt())
            topLeftRadius(dpToPx(0f, context).toInt())
            topRightRadius(dpToPx(5f, context).toInt())
            solidColor(android.R.color.transparent)
            strokeWidth(dpToPx(1f, context).toInt())
            strokeColor(resolveThemeColor(context, R.attr.colorAccent))
        }.build()
    }

    @JvmStatic
    fun createAccentRightFill(context: Context): Drawable {
        // Filled accent version of createAccentRightBorder, with the same corner radii.
        // createAccentLeftFill below mirrors it for the left side.
        return DrawableBuilder().apply {
            rectangle()
            bottomLeftRadius(dpToPx(0f, context).toInt())
            bottomRightRadius(dpToPx(5f, context).toInt())
            topLeftRadius(dpToPx(0f, context).toInt())
            topRightRadius(dpToPx(5f, context).toInt())
            solidColor(resolveThemeColor(context, R.attr.colorAccent))
        }.build()
    }

    @JvmStatic
    fun createAccentLeftFill(context: Context): Drawable {
        return DrawableBuilder().apply {
            rectangle()
            bottomLeftRadius(dpToPx(5f, context).toInt())
            bottomRightRadius(dpToPx(0f, context).toInt())
            topLeftRadius(dpToPx(5f, context).toInt())
            topRightRadius(dpToPx(0f, context).toInt())
            solidColor(resolveThemeColor(context, R.attr.colorAccent))
        }.build()
    }

    @JvmStatic
    fun createActiveThumbDrawable(context: Context): LayerDrawable {
        // Builds the same two layers as createAccentThumbDrawable. createNormalThumbDrawable
        // differs only in using the fixed thumbNormal color instead of a theme attribute.
        val ring = DrawableBuilder().apply {
            width(dpToPx(30f, context).toInt())
            height(dpToPx(30f, context).toInt())
            solidColor(android.R.color.transparent)
        }.build()
        val thumb = DrawableBuilder().apply {
            rectangle()
            cornerRadius(dpToPx(15f, context).toInt())
            solidColor(resolveThemeColor(context, R.attr.colorAccent))
        }.build()
        return LayerDrawable(arrayOf<Drawable>(ring, thumb))
    }

    @JvmStatic
    fun createNormalThumbDrawable(context: Context): LayerDrawable {
        val ring = DrawableBuilder().apply {
            width(dpToPx(30f, context).toInt())
            height(dpToPx(30f, context).toInt())
            solidColor(android.R.color.transparent)
        }.build()
        val thumb = DrawableBuilder().apply {
            rectangle()
            cornerRadius(dpToPx(15f, context).toInt())
            solidColor(context.resources.getColor(R.color.thumbNormal))
        }.build()
        return LayerDrawable(arrayOf<Drawable>(ring, thumb))
    }

    @JvmStatic
    fun createPrimaryDrawable(context: Context): Drawable {
        return DrawableBuilder().apply {
            rectangle()
            gradient()
            linearGradient()
            startColor(resolveThemeColor(context, R.attr.colorPrimary))
            endColor(resolveThemeColor(context, R.attr.colorPrimaryDark))
        }.build()
    }

    @JvmStatic
    fun createPrimaryPillDrawable(context: Context): Drawable {
        // Same primary-to-primaryDark linear gradient as createPrimaryDrawable, but with 10dp
        // corners and an explicit angle of 0.
        return DrawableBuilder().apply {
            rectangle()
            cornerRadius(dpToPx(10f, context).toInt())
            gradient()
            linearGradient()
            angle(0)
            startColor(resolveThemeColor(context, R.attr.colorPrimary))
            endColor(resolveThemeColor(context, R.attr.colorPrimaryDark))
        }.build()
    }

    /**
     * Reads isChecked at call time, so it must be called again after every toggle for the thumb
     * and track to match the new state.
     */
    @JvmStatic
    fun applySwitchTint(context: Context, switch: SwitchCompat) {
        if (switch.isChecked) {
            switch.thumbDrawable = createActiveThumbDrawable(context)
            // SRC_IN repaints the track's opaque pixels in the given color and keeps its shape.
            // The !! throws if the switch has no track drawable.
            switch.trackDrawable!!.setColorFilter(context.resources.getColor(R.color.thumbActiveTrack), PorterDuff.Mode.SRC_IN)
        } else {
            switch.thumbDrawable = createNormalThumbDrawable(context)
            switch.trackDrawable!!.setColorFilter(context.resources.getColor(R.color.thumbNormalTrack), PorterDuff.Mode.SRC_IN)
        }
    }

    @JvmStatic
    fun applyFloatingIconTint(context: Context, imageView: ImageView) {
        // ImageView.setColorFilter(int) uses SRC_ATOP, so the icon's transparent areas stay
        // transparent.
        imageView.setColorFilter(resolveThemeColor(context, R.attr.floatingButtonIconColor))
    }

    @JvmStatic
    fun applySpinnerWhiteTint(context: Context, spinner: Spinner) {
        // Replaces the background with a fresh drawable made from the current one's constant
        // state, then filters it. The !! throws when the background is null or has no constant
        // state.
        val drawable = spinner.background.constantState!!.newDrawable()
        // SRC_ATOP paints white over the drawable's visible pixels and keeps its alpha, which
        // recolors the spinner arrow.
        drawable.setColorFilter(context.resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
        spinner.background = drawable
    }

    @JvmStatic
    fun applySpinnerBackgroundTint(context: Context, spinner: Spinner) {
        val drawable = spinner.background.constantState!!.newDrawable()
        drawable.setColorFilter(context.resources.getColor(R.color.spinnerBackground), PorterDuff.Mode.SRC_ATOP)
        spinner.background = drawable
    }

    @JvmStatic
    fun applyAccentIconTint(context: Context, imageView: ImageView) {
        imageView.setColorFilter(resolveThemeColor(context, R.attr.myTintColor))
    }

    @JvmStatic
    fun applyIconTint(context: Context, imageView: ImageView) {
        imageView.setColorFilter(resolveThemeColor(context, R.attr.myIconColor))
    }


    @JvmStatic
    fun isRtlLanguageSelected(context: Context): Boolean {
        // Reads the same "prayerTimes"/"selectedLanguage" preference as localizeDigits, with "en"
        // as the default, and checks it against AppConfig.rtlLanguages. Mode 0 is MODE_PRIVATE.
        val rtlCodes = AppConfig.rtlLanguages
        val prefs = context.getSharedPreferences("prayerTimes", 0)
        val code = prefs.getString("selectedLanguage", "en")!!
        return rtlCodes.contains(code)
    }

    @JvmStatic
    fun resolveThemeColor(context: Context, attr: Int): Int {
        val typedValue = TypedValue()
        // With resolveRefs true, a reference attribute is followed to its final value. If the
        // attribute is missing, typedValue.data keeps its initial 0, so the result is fully
        // transparent.
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    @JvmStatic
    fun toWesternDigits(input: String): String {
        // Maps each Arabic-Indic digit to its ASCII digit one at a time. Any other character,
        // including Eastern Arabic-Indic (Persian) digits, passes through unchanged.
        return input.replace("٠", "0").replace("١", "1").replace("٢", "2")
            .replace("٣", "3").replace("٤", "4").replace("٥", "5")
            .replace("٦", "6").replace("٧", "7").replace("٨", "8").replace("٩", "9")
    }

    @JvmStatic
    fun localizeDigits(context: Context, input: String): String {
        val prefs = context.getSharedPreferences("prayerTimes", 0)
        val code = prefs.getString("selectedLanguage", "en")!!
        // Only the exact code "ar" gets Arabic-Indic digits. Every other language is sent through
        // toWesternDigits instead, which also normalizes any Arabic-Indic input.
        return if (code == "ar") {
            val arabic = input.replace("0", "٠").replace("1", "١").replace("2", "٢")
                .replace("3", "٣").replace("4", "٤").replace("5", "٥")
                .replace("6", "٦").replace("7", "٧").replace("8", "٨").replace("9", "٩")
            // The digits are converted before the am/pm swap. The replacement is a plain,
            // case-sensitive substring match, so "05:30 pm" becomes "٠٥:٣٠ " followed by
            // R.string.pm, while "PM" is left unchanged.
            arabic.replace("am", context.resources.getString(R.string.am))
                .replace("pm", context.resources.getString(R.string.pm))
        } else {
            toWesternDigits(input)
        }
    }

    @JvmStatic
    fun trackFileName(track: Int): String {
        // %03d pads to at least three digits: 7 gives "007.mp3", 114 gives "114.mp3" and 1234
        // gives "1234.mp3". String.format follows the default Locale, which setAppLocale can
        // change, so toWesternDigits converts any Arabic-Indic digits it produces back to ASCII.
        return toWesternDigits("${String.format("%03d", track)}.mp3")
    }

    @JvmStatic
    fun buildTrackUrl(track: Int, reciterFolder: String): String {
        // Builds audioServer + "/assets/audio/" + folder + "/" + file. For example, track 7 in
        // folder X ends with "/assets/audio/X/007.mp3".
        return audioServer + "/assets/audio/" + reciterFolder + "/" + trackFileName(track)
    }

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, giving false. A connected
        // network is reported as true even if it has no internet access.
        val info = connectivity.activeNetworkInfo
        return info != null && info.isConnected
    }

    @JvmStatic
    fun isTrackDownloaded(track: Int, folder: String): Boolean {
        // This also creates the reciter directories if they are missing, so checking for a track
        // has a side effect on storage.
        val reciterDir = getReciterDir(folder)
        return File(reciterDir, trackFileName(track)).exists()
    }

    // Joins the hex chunks and decodes each byte pair into a character.
    @JvmStatic
    fun combineHexChunks(): String {
        // The literal is 18 hex characters, so the result is 9 characters long and the same on
        // every call.
        val hex = "6D616C" + "73696B" + "6F6F62"
        return hex.chunked(2).map { it.toInt(16).toChar() }.joinToString("")
    }

    @JvmStatic
    fun flashViewAlpha(view: View) {
        view.alpha = 0.5f
        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread. DispatchRunnable receives the view and the value
        // 1 after 100ms.
        Handler().postDelayed(DispatchRunnable(view, 1), 100)
    }

    @JvmStatic
    fun loadTypeface(context: Context, fNum: String?): Typeface {
        var fontNumber = fNum
        // A null fNum throws here, before the try block, so the catch does not handle it. An empty
        // string is treated as "0".
        if (fontNumber!!.isEmpty()) {
            fontNumber = "0"
        }
        try {
            val fonts = AppConfig.fallbackFontFiles
            // "0" returns Typeface.DEFAULT without reading the font list. Any other number is used
            // as an index into AppConfig.fallbackFontFiles.
            if (Integer.parseInt(fontNumber) == 0) {
                return Typeface.DEFAULT
            }
            return Typeface.createFromAsset(context.resources.assets, fonts[Integer.parseInt(fontNumber)])
        } catch (e: Exception) {
            DebugLog.log("error: " + e.message)
            try {
                return Typeface.createFromAsset(context.resources.assets, AppConfig.fallbackFontFiles[2])
            } catch (e1: Exception) {
                DebugLog.log("error: " + e1.message)
            }
            return Typeface.DEFAULT
        }
    }
}
