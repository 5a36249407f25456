/*
 * Builds the main menu. attachBaseContext routes the context through LocaleContextWrapper, then
 * onCreate tints icons, assigns backgrounds, shows a one-time language picker, attaches a listener
 * to each button and fills the category grid from AzkarDatabase. The companion helpers change the
 * night mode or theme preferences. They then finish the activity and start a new MainActivity, so
 * onCreate runs again with the updated values. The language dialog writes its preselected position
 * into the shared SelectionState.selectedIndex, and the grid listener receives the category list
 * through a Ref holder.
 */
package com.valnozo.lite.main

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.azkar.adapter.AzkarMainAdapter
import app.config.AppConfig
import app.db.AzkarDatabase
import app.listeners.ActionClickListener
import app.locale.LocaleContextWrapper
import app.settings.AppPreferences
import app.theme.ConfirmClickListener
import app.theme.DebugLog
import app.theme.ListItemClickListener
import app.theme.SelectionState
import app.theme.UiUtils
import azkar.AzkarCategory
import app.ui.listeners.ActionClickListener2
import app.ui.listeners.ButtonClickListener
import app.ui.listeners.CancelMenuWebsiteFontMinusListener
import app.ui.listeners.ControlClickListener
import app.ui.listeners.DeleteBackEmailFontResetAudioListener
import app.ui.listeners.MenuClickListener
import app.ui.listeners.DelayedViewTask
import app.ui.listeners.ImageFadeHelper
import app.ui.listeners.NavClickListener
import app.ui.listeners.NavigationClickListener
import app.ui.listeners.SecondaryClickListener
import app.ui.listeners.ShortcutClickListener
import app.ui.listeners.ThemeClickListener
import com.valnozo.lite.R
import com.valnozo.lite.base.BaseActivity
import com.valnozo.lite.util.ExpandableHeightGridView
import java.util.Locale
import kotlin.jvm.internal.Ref
import localization.GridItemClickListener
import localization.LanguageSelectionListener
import net.zetetic.database.sqlcipher.SQLiteClosable

/**
 * The application's main menu.<br></br>
 *  Contains:<br></br>
 *  1.  The categories in a GridView structure.<br></br>
 *  2.  An icon that toggles Night Mode.<br></br>
 *  3.  An icon that cycles through the themes.<br></br>
 *  4.  Buttons for settings, Quran, website, contact, sharing, rating, about, audio and dreams.<br></br>
 *
 */
class MainActivity : BaseActivity() {

    /**
     * The wrapped context replaces the raw one before any resource lookup, so strings and layouts
     * in onCreate resolve through LocaleContextWrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    /**
     * Sets the following:<br></br>
     * - Layout<br></br>
     * - Backgrounds<br></br>
     * - Language dialog on first launch<br></br>
     * - OnClick functions for buttons<br></br>
     * - Categories grid<br></br>
     *
     * @param savedInstanceState
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass setup runs first, before the layout is set and the views are looked up.
        super.onCreate(savedInstanceState)

        // layout
        setContentLayout(R.layout.activity_main)
        DebugLog.log("locale: " + Locale.getDefault().language)

        // menu buttons
        UiUtils.applyAccentIconTint(this, findViewById<ImageView>(R.id.menu))
        UiUtils.applyAccentIconTint(this, findViewById<ImageView>(R.id.nightMode))
        UiUtils.applyAccentIconTint(this, findViewById<ImageView>(R.id.quranImg))
        UiUtils.applyAccentIconTint(this, findViewById<ImageView>(R.id.websiteImg))
        UiUtils.applyAccentIconTint(this, findViewById<ImageView>(R.id.shareImg))
        UiUtils.applyAccentIconTint(this, findViewById<ImageView>(R.id.rateUsImg))
        UiUtils.applyAccentIconTint(this, findViewById<ImageView>(R.id.aboutImg))
        UiUtils.applyAccentIconTint(this, findViewById<ImageView>(R.id.contactImg))
        UiUtils.applyAccentIconTint(this, findViewById<ImageView>(R.id.settingsImg))
        UiUtils.applyAccentIconTint(this, findViewById<ImageView>(R.id.audioImg))
        UiUtils.applyAccentIconTint(this, findViewById<ImageView>(R.id.dreamsImg))

        // backgrounds for elements
        findViewById<ExpandableHeightGridView>(R.id.grid).background =
            UiUtils.createViewBackgroundDrawable(this)
        findViewById<LinearLayout>(R.id.releaseNotesBox).background =
            UiUtils.createViewBackgroundDrawable(this)
        findViewById<LinearLayout>(R.id.buttons).background =
            UiUtils.createViewBackgroundDrawable(this)
        findViewById<RelativeLayout>(R.id.quranCircle).background =
            UiUtils.createGradientDrawable(this)
        findViewById<RelativeLayout>(R.id.audioCircle).background =
            UiUtils.createGradientDrawable(this)
        findViewById<RelativeLayout>(R.id.dreamsCircle).background =
            UiUtils.createGradientDrawable(this)
        findViewById<RelativeLayout>(R.id.websiteCircle).background =
            UiUtils.createGradientDrawable(this)
        findViewById<RelativeLayout>(R.id.shareCircle).background =
            UiUtils.createGradientDrawable(this)
        findViewById<RelativeLayout>(R.id.rateUsCircle).background =
            UiUtils.createGradientDrawable(this)
        findViewById<RelativeLayout>(R.id.aboutCircle).background =
            UiUtils.createGradientDrawable(this)
        findViewById<RelativeLayout>(R.id.contactCircle).background =
            UiUtils.createGradientDrawable(this)
        findViewById<RelativeLayout>(R.id.settingsCircle).background =
            UiUtils.createGradientDrawable(this)

        // Choose language dialog box
        if (AppPreferences.getPrefs(this).getBoolean("FirstLaunch3", true)) {
            // The flag is cleared before the dialog is shown, so the picker appears at most once
            // even if the user leaves without pressing OK.
            val editor: SharedPreferences.Editor = AppPreferences.getPrefs(this).edit()
            editor.putBoolean("FirstLaunch3", false).apply()

            val arr = resources.getStringArray(R.array.languages)
            // The position of the stored language in AppConfig.supportedLanguages indexes the
            // languages string array, so both lists must keep the same order and length.
            val currentLanguage =
                arr[AppConfig.supportedLanguages.indexOf(AppPreferences.getSelectedLanguage(this))]

            val title = getString(R.string.changeLang)
            val dialogClickListener = LanguageSelectionListener(this)

            val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(
                ContextThemeWrapper(
                    this,
                    R.style.MyPopup
                )
            )
            dialogBuilder.setTitle(title)
            // Get the selected value
            SelectionState.selectedIndex = -1

            // The first entry equal to the current label becomes the preselected item, and -1 is
            // kept when nothing matches, which leaves no item checked.
            for (i in arr.indices) {
                if (currentLanguage == arr[i]) {
                    SelectionState.selectedIndex = i
                    break
                }
            }

            // No selection listener is passed here, because item clicks go to the
            // ListItemClickListener that is installed on the list view after show.
            dialogBuilder.setSingleChoiceItems(arr, SelectionState.selectedIndex, null)

            // ConfirmClickListener wraps the LanguageSelectionListener built above and runs when
            // OK is pressed.
            dialogBuilder.setPositiveButton(getString(R.string.ok), ConfirmClickListener(dialogClickListener))

            val dialog = dialogBuilder.create()

            dialog.show()

            val listView = dialog.getListView()

            // The dialog's own list view receives the item-click listener, so this step has to
            // follow create and show.
            listView.onItemClickListener = ListItemClickListener(listView)
        }

        // apply OnClickListener to each element

        findViewById<ImageView>(R.id.menu).setOnClickListener(CancelMenuWebsiteFontMinusListener(this, 4))

        // Each button listener receives this activity and an integer argument, and what that
        // integer selects is decided inside the listener class.
        findViewById<ImageView>(R.id.nightMode).setOnClickListener(SecondaryClickListener(this, 5))

        findViewById<ImageView>(R.id.themes).setOnClickListener(ThemeClickListener(this, 5))

        findViewById<LinearLayout>(R.id.settings)
            .setOnClickListener(NavigationClickListener(this, 3))

        findViewById<LinearLayout>(R.id.quran).setOnClickListener(ShortcutClickListener(this, 3))

        findViewById<LinearLayout>(R.id.website).setOnClickListener(NavClickListener(this, 3))

        findViewById<LinearLayout>(R.id.contact).setOnClickListener(ButtonClickListener(this, 5))

        findViewById<LinearLayout>(R.id.share).setOnClickListener(ControlClickListener(this, 5))

        findViewById<LinearLayout>(R.id.rateUs).setOnClickListener(ActionClickListener2(this, 5))

        findViewById<LinearLayout>(R.id.about)
            .setOnClickListener(ActionClickListener(this, 3))

        // The release notes box starts visible and is hidden only when the stored dismissed flag
        // is true.
        if (AppPreferences.getPrefs(this).getBoolean("release_notes_dismissed", false)) {
            findViewById<LinearLayout>(R.id.releaseNotesBox).visibility = View.GONE
        }
        // This uses app.listeners.MenuClickListener, a different class from the imported
        // app.ui.listeners.MenuClickListener that the dreams button uses.
        findViewById<LinearLayout>(R.id.closeReleaseNotes)
            .setOnClickListener(app.listeners.MenuClickListener(this, 3))

        findViewById<LinearLayout>(R.id.audio)
            .setOnClickListener(DeleteBackEmailFontResetAudioListener(this, 4))

        findViewById<LinearLayout>(R.id.dreams)
            .setOnClickListener(MenuClickListener(this, 4))

        // Categories grid

        val azkarDatabase: AzkarDatabase = AzkarDatabase(this)

        // shared with the grid's click listener
        val categories = Ref.ObjectRef<ArrayList<AzkarCategory>>()
        // The Ref holder lets GridItemClickListener share the same list that the adapter shows.
        categories.element = azkarDatabase.getCategories(this)

        // The database is closed as soon as the categories are read, so the grid works only from
        // the in-memory list.
        val database: SQLiteClosable? = azkarDatabase.database
        if (database != null) {
            database.close()
        }

        // The adapter receives categories.element directly, so replacing the Ref's element later
        // would not change what the grid shows.
        val adapter = AzkarMainAdapter(this, categories.element)

        findViewById<ExpandableHeightGridView>(R.id.grid).adapter = adapter

        findViewById<ExpandableHeightGridView>(R.id.grid).setExpanded(true)

        findViewById<ExpandableHeightGridView>(R.id.grid).onItemClickListener =
            GridItemClickListener(this, categories)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0

        /**
         * Triggers Night Mode function; if Night Mode is set to "on", set to "off;"
         * if set to "off", set to "on."
         *
         * @param activity the main menu
         */
        @JvmStatic
        fun toggleNightMode(activity: MainActivity) {
            // The fade task for the night mode icon is queued through DelayedViewTask with the
            // values shown, before the activity is recreated.
            val imgView = activity.findViewById<ImageView>(R.id.nightMode)
            DelayedViewTask.postDelayedTask(
                imgView,
                1,
                ImageFadeHelper.fadeImage("nightMode", imgView, 0.5f),
                100
            )
            val nightMode = AppPreferences.isNightMode(activity)
            // The stored value is inverted. For example, if night mode was off it is now on.
            AppPreferences.setNightMode(activity, !nightMode)
            // The stored value is read back after the write, and the toast reports that stored
            // value.
            if (AppPreferences.isNightMode(activity)) activity.showToast(activity.resources.getString(R.string.night_mode_on))
            else activity.showToast(activity.resources.getString(R.string.night_mode_off))
            // Finishing and starting a new MainActivity makes onCreate run again under the new
            // night mode setting.
            activity.finish()
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }

        /**
         * Cycles through the app's themes
         *
         * @param activity the main menu
         */
        @JvmStatic
        fun cycleTheme(activity: MainActivity) {
            // Visual feedback
            val imgView = activity.findViewById<ImageView>(R.id.themes)
            DelayedViewTask.postDelayedTask(
                imgView,
                1,
                ImageFadeHelper.fadeImage("themes", imgView, 0.5f),
                100
            )
            // If in Night Mode, turn it off first
            if (AppPreferences.isNightMode(activity)) {
                // In night mode a press only turns night mode off and leaves the selected theme
                // unchanged.
                AppPreferences.setNightMode(activity, false)
            } else {
                // Cycle to next theme (0-19)
                val current = AppPreferences.getSelectedTheme(activity)
                // Themes wrap within 0 to 19, so current 5 gives 6 and current 19 gives 0.
                val next = if (current + 1 <= 19) current + 1 else 0
                // The next theme is written straight to the "selected_theme" key of the shared
                // preferences.
                AppPreferences.getPrefs(activity).edit().putInt("selected_theme", next).apply()
            }
            // The activity is recreated here as in toggleNightMode, so the new preferences take
            // effect on the next onCreate.
            activity.finish()
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }

        @JvmStatic
        fun onLanguageChanged(activity: MainActivity) {
            // Only logs the newly stored language code and changes no state.
            DebugLog.log("language changed: " + AppPreferences.getSelectedLanguage(activity))
        }

        /**
         * Restarts the main menu.
         *
         * @param activity the main menu
         */
        @JvmStatic
        fun restart(activity: MainActivity) {
            // Finishing first and then starting a new instance leaves one MainActivity for this
            // menu, rebuilt from the current preferences.
            activity.finish()
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }
}
