/*
 * Builds the app's navigation drawer as a fragment. onCreateView first switches the host activity
 * to the language saved in preferences, then inflates the menu layout and paints its background
 * from the theme colors. onStart runs once the view exists; it tints every menu icon and attaches
 * a click listener to each entry. Views are reached through findCachedView, whose map holds views
 * of the current fragment view only. onDestroyView detaches the image drawables' callbacks and
 * then empties the map, so a later view is not served stale entries.
 */
package com.valnozo.lite.drawer

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.valnozo.lite.R

import app.theme.DebugLog
import app.theme.UiUtils

import app.listeners.FontMinusClickListener
import app.listeners.FontPlusClickListener
import app.listeners.MultiActionClickListener
import app.listeners.NextZekrClickListener
import app.listeners.ResetRateClickListener

import app.config.AppConfig

import top.defaults.drawabletoolbox.DrawableBuilder

import app.locale.LocaleContextWrapper

import java.util.Locale

import app.drawer.MenuAboutClickListener
import app.drawer.MenuAudioClickListener
import app.drawer.MenuDreamsClickListener
import app.drawer.MenuSettingsClickListener
import app.drawer.MenuWebsiteClickListener

class MainMenu : Fragment() {
    /**
     * Maps a view id to the view found under the current fragment view. findCachedView fills it
     * lazily and onDestroyView empties it.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Views are searched under the fragment's view and cached by id; a miss returns null and is not stored, so it is
     * retried on the next call.
     */
    fun findCachedView(id: Int): View? {

        return viewCache.getOrPut(id) {
            // The return null leaves findCachedView, not only the lambda. It also covers the time
            // before onCreateView, when the fragment view is still null.
            view?.findViewById(id) ?: return null
        }
    }

    /**
     * Every menu entry is tinted and wired here, which needs the fragment's view to exist, so
     * this must run after onCreateView.
     */
    override fun onStart() {
        super.onStart()
        // The host activity is cast to Context here and to Activity in onCreateView.
        val context = activity as Context
(findCachedView(R.id.homeImg) as ImageView).let { UiUtils.applyAccentIconTint(context, it) }
(findCachedView(R.id.quranImg) as ImageView).let { UiUtils.applyAccentIconTint(context, it) }
(findCachedView(R.id.websiteImg) as ImageView).let { UiUtils.applyAccentIconTint(context, it) }
(findCachedView(R.id.shareImg) as ImageView).let { UiUtils.applyAccentIconTint(context, it) }
(findCachedView(R.id.rateUsImg) as ImageView).let { UiUtils.applyAccentIconTint(context, it) }
(findCachedView(R.id.settingsImg) as ImageView).let { UiUtils.applyAccentIconTint(context, it) }
(findCachedView(R.id.aboutImg) as ImageView).let { UiUtils.applyAccentIconTint(context, it) }
(findCachedView(R.id.contactImg) as ImageView).let { UiUtils.applyAccentIconTint(context, it) }
(findCachedView(R.id.audioImg) as ImageView).let { UiUtils.applyAccentIconTint(context, it) }
(findCachedView(R.id.dreamsImg) as ImageView).let { UiUtils.applyAccentIconTint(context, it) }
        (findCachedView(R.id.home) as LinearLayout).setOnClickListener(MultiActionClickListener(1, this@MainMenu))
(findCachedView(R.id.quran) as LinearLayout).setOnClickListener(NextZekrClickListener(1, this@MainMenu))
(findCachedView(R.id.settings) as LinearLayout).setOnClickListener(MenuSettingsClickListener(this@MainMenu))
(findCachedView(R.id.website) as LinearLayout).setOnClickListener(MenuWebsiteClickListener(this@MainMenu))
(findCachedView(R.id.contact) as LinearLayout).setOnClickListener(FontPlusClickListener(1, this@MainMenu))
(findCachedView(R.id.share) as LinearLayout).setOnClickListener(FontMinusClickListener(1, this@MainMenu))
(findCachedView(R.id.rateUs) as LinearLayout).setOnClickListener(ResetRateClickListener(1, this@MainMenu))
(findCachedView(R.id.about) as LinearLayout).setOnClickListener(MenuAboutClickListener(this@MainMenu))
(findCachedView(R.id.audio) as LinearLayout).setOnClickListener(MenuAudioClickListener(this@MainMenu))
(findCachedView(R.id.dreams) as LinearLayout).setOnClickListener(MenuDreamsClickListener(this@MainMenu))
    }

    /**
     * Applies the saved language to this context's resources. The language code comes from the
     * activity's "prayerTimes" preferences under "selectedLanguage" and defaults to "en" when no
     * value is stored. onCreateView passes the same activity as both receiver and argument.
     */
    private fun Context.applyLocale(activity: Activity) {
        val sharedPreferences = activity.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
        val supportedLanguages = AppConfig.supportedLanguages
        // getString returns the non-null default when the key is absent, so the !! holds in that
        // case.
        val languageCode = sharedPreferences.getString("selectedLanguage", "en")!!


        val locale = Locale(languageCode)
        // Locale.setDefault changes the default for the whole process, not just for this fragment.
        Locale.setDefault(locale)
        val config = resources.configuration
        config.locale = locale
        // The layout direction follows the locale, so right-to-left languages mirror the layouts
        // inflated afterwards.
        config.setLayoutDirection(locale)

        resources.updateConfiguration(config, resources.displayMetrics)

        LocaleContextWrapper.setLocale(this, languageCode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as Activity).applyLocale(activity as Activity)

        // The menu is inflated after applyLocale so its strings and layout direction already use
        // the chosen language. attachToRoot is false because the fragment manager adds the
        // returned view to the container.
        val view = inflater.inflate(R.layout.main_menu, container, false)
        val themedContext = activity as Context
        val drawerMain = view.findViewById<RelativeLayout>(R.id.drawerMain)
        // Drawer background built from the theme colors
        drawerMain.background = DrawableBuilder().apply {
            // A filled shape with zero stroke width; strokeColor is set below, but with a width of
            // 0 it draws no border.
            rectangle()
            strokeWidth(0)

            val colorPrimary = TypedValue().apply {
                themedContext.theme.resolveAttribute(R.attr.colorPrimary, this, true)
            }.data
            solidColor(colorPrimary)


            val colorPrimaryDark = TypedValue().apply {
                themedContext.theme.resolveAttribute(R.attr.colorPrimaryDark, this, true)
            }.data
            strokeColor(colorPrimaryDark)
        }.build()
        return view
    }


    /**
     * The lookups come before super and before the cache is cleared, while the fragment view still
     * exists, so findCachedView can still reach each image. Any id missing from the layout makes
     * the cast throw.
     */
    override fun onDestroyView() {
        // Detach the drawable callbacks of the menu images
        if ((findCachedView(R.id.map) as ImageView).drawable != null) {
            (findCachedView(R.id.map) as ImageView).drawable.setCallback(null)
        }
        if ((findCachedView(R.id.dreamsImg) as ImageView).drawable != null) {
            (findCachedView(R.id.dreamsImg) as ImageView).drawable.setCallback(null)
        }
        if ((findCachedView(R.id.websiteImg) as ImageView).drawable != null ) {
            (findCachedView(R.id.websiteImg) as ImageView).drawable.setCallback(null)
        }
        if ((findCachedView(R.id.shareImg) as ImageView).drawable != null) {
            (findCachedView(R.id.shareImg) as ImageView).drawable.setCallback(null)
        }
        if ((findCachedView(R.id.rateUsImg) as ImageView).drawable != null ) {
            (findCachedView(R.id.rateUsImg) as ImageView).drawable.setCallback(null)
        }
        if ((findCachedView(R.id.aboutImg) as ImageView).drawable != null   ) {
            (findCachedView(R.id.aboutImg) as ImageView).drawable.setCallback(null)
        }
        if ((findCachedView(R.id.contactImg) as ImageView).drawable != null  ) {
            (findCachedView(R.id.contactImg) as ImageView).drawable.setCallback(null)
        }
        if ((findCachedView(R.id.settingsImg) as ImageView).drawable != null ) {
            (findCachedView(R.id.settingsImg) as ImageView).drawable.setCallback(null)
        }
        if ((findCachedView(R.id.homeImg) as ImageView).drawable != null ) {
            (findCachedView(R.id.homeImg) as ImageView).drawable.setCallback(null)
        }

        super.onDestroyView()
        DebugLog.log("Menu onDestroyView")
        // Emptied so that a view created by a later onCreateView is looked up afresh instead of
        // returning views from the destroyed one.
        viewCache.clear()

    }
}
