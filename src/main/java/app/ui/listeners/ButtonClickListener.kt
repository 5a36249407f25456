/*
 * Handles clicks for buttons across several screens, choosing the behaviour by the action code
 * fixed at construction and casting the held activity to the screen that code belongs to. Code 0
 * toggles the current surah in the per-reciter favorite list kept in AppPreferences and then syncs
 * whichever surah list is shown. Code 1 opens the drawer on AzkarDetail, and code 2 raises the
 * Quran font size and schedules a reload. Codes 3 and 4 close the browser or dreams screen, and
 * any other code opens the contact page in MBrowser from MainActivity. Each branch first starts a
 * fade on the pressed view, then does its work.
 */
package app.ui.listeners

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valnozo.lite.Audio.AudioHome
import com.valnozo.lite.Azkar.AzkarDetail
import com.valnozo.lite.Quran.QuranHome
import com.valnozo.lite.R
import com.valnozo.lite.base.BaseActivity
import com.valnozo.lite.browser.MBrowser
import com.valnozo.lite.dreams.DreamsList
import com.valnozo.lite.main.MainActivity
import app.settings.AppPreferences
import app.theme.UiUtils
import app.quran.ui.DispatchRunnable
import app.quran.ui.RefreshQuranRunnable

/**
 * The action must match the activity's real type, because each branch casts activity without a
 * check; a mismatch throws ClassCastException on click. That includes any code outside 0–4 used
 * from a screen other than MainActivity.
 */
class ButtonClickListener(private val activity: BaseActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                /* Heart button of the current surah on AudioHome */
                val audioActivity = activity as AudioHome
                val heartView = audioActivity.findViewCached(R.id.heartSurah) as ImageView
                // The fade is scheduled before the null-reciter check, so the button still
                // animates when no reciter is loaded, and nothing else happens.
                DelayedViewTask.postDelayedTask(heartView, 1, ImageFadeHelper.fadeImage("heartSurah", heartView, 0.5f), 100L)
                if (audioActivity.currentReciter == null) return

                // Favorites are kept per reciter folder as one comma-joined string of surah
                // numbers.
                val isFavoriteSurah = AppPreferences.isAudioFavoriteSurah(audioActivity, audioActivity.getReciterFolder(), audioActivity.currentSurah.toString())
                var index = 0

                // Adds or removes the current surah to/from favorites depending on whether
                // it is in favorites
                if (isFavoriteSurah) { // It is in favorites - delete it

                    // Delete this surah from the favorite surahs
                    val favoriteSurahs: Array<String> = AppPreferences.getAudioFavoriteSurah(audioActivity, audioActivity.getReciterFolder())!!.split(",").toTypedArray()
                    // Rebuilds the list without the current surah, with a comma after each kept
                    // item and empty pieces dropped; for example "3,,7,12" with surah 7 current
                    // becomes "3,12,".
                    var newFavorites = ""
                    for (item in favoriteSurahs) {
                        if (item.isNotEmpty() && item != audioActivity.currentSurah.toString()) {
                            newFavorites += "$item,"
                        }
                    }
                    AppPreferences.setAudioFavoriteSurahs(audioActivity, audioActivity.getReciterFolder(), newFavorites)

                    // Set the Heart Button
                    (audioActivity.findViewCached(R.id.heartSurah) as ImageView).setImageResource(R.drawable.heart_empty)
                } else { // Add Surah to favorites

                    // Add this surah to the favorite surahs
                    val favoriteSurahs = "${AppPreferences.getAudioFavoriteSurah(audioActivity, audioActivity.getReciterFolder())},${audioActivity.currentSurah}"
                    AppPreferences.setAudioFavoriteSurahs(audioActivity, audioActivity.getReciterFolder(), favoriteSurahs)

                    // Set the Heart Button
                    (audioActivity.findViewCached(R.id.heartSurah) as ImageView).setImageResource(R.drawable.heart_fill)
                }
                // Only the list currently shown is updated: the all-surahs adapter gets its row
                // patched in place, while the favorites view is reloaded from preferences.
                if (audioActivity.allSurahsVisible) {
                    val adapter = audioActivity.allSurahsAdapter
                    if (adapter != null) {
                        // Reads the state back from preferences instead of reusing
                        // isFavoriteSurah, so the row matches what was just saved.
                        val isFavSurah = AppPreferences.isAudioFavoriteSurah(audioActivity, audioActivity.getReciterFolder(), audioActivity.currentSurah.toString())
                        for (surah in adapter.surahs) {
                            // Rows are matched on adapter.currentSurah, not the activity's
                            // currentSurah; index counts rows up to the first match, and if none
                            // matches, no row changes but the adapter is still notified.
                            if (surah.surahNo == adapter.currentSurah) {
                                adapter.surahs[index].heart = isFavSurah
                                break
                            }
                            index++
                        }
                        adapter.notifyDataSetChanged()
                    }
                } else if (audioActivity.favoriteSurahsVisible) {
                    audioActivity.loadFavoriteSurahs()
                }
            }

            1 -> {
                /* Menu button */
                val azkarActivity = activity as AzkarDetail
                val menuView = azkarActivity.findViewCached(R.id.menu) as ImageView
                DelayedViewTask.postDelayedTask(menuView, 1, ImageFadeHelper.fadeImage("menu", menuView, 0.5f), 100L)
                azkarActivity.toggleDrawer()
            }

            2 -> {
                /* Increases font size */
                val quranActivity = activity as QuranHome
                val plusView = quranActivity.findViewCached(R.id.fontPlus) as ImageView
                UiUtils.flashViewAlpha(plusView)
                // The size is stored as a string; for example a stored "18" becomes 19 and is
                // saved as "19", then shown with digits localized.
                val newFontSize = AppPreferences.getQuranFontSize(quranActivity).toInt() + 1
                AppPreferences.setQuranFontSize(quranActivity, newFontSize.toString())
                val fontSizeText = newFontSize.toString()
                val fontSize = quranActivity.findViewCached(R.id.fontSize) as TextView
                fontSize.text = UiUtils.localizeDigits(quranActivity, fontSizeText)
                quranActivity.showProgressBar()
                // Posted to run after this click returns, so showProgressBar has already run first.
                Handler().post(RefreshQuranRunnable(quranActivity))
            }

            3 -> {
                (activity as MBrowser).apply {
                    val backView = this.findViewCached(R.id.back) as ImageView
                    DelayedViewTask.postDelayedTask(backView, 1, ImageFadeHelper.fadeImage("back", backView, 0.5f), 100L)
                    // finish() is called right after the fade is scheduled, without waiting for
                    // it.
                    this@apply.finish()
                }
            }

            4 -> {
                (activity as DreamsList).apply {
                    val backView = this.findViewCached(R.id.back) as ImageView
                    DelayedViewTask.postDelayedTask(backView, 1, ImageFadeHelper.fadeImage("back", backView, 0.5f), 100L)
                    this@apply.finish()
                }
            }

            else -> {
                (activity as MainActivity).apply {
                    val contactView = this.findViewCached(R.id.contact) as LinearLayout
                    // The contact page opens in the in-app MBrowser screen, with the address
                    // passed through the "url" extra.
                    MiscUtils.fadeLayout("contact", contactView, 0.5f).postDelayed(DispatchRunnable(contactView, 1), 100L)
                    val url = "https://www.sample-site.example/contactUs"
                    Intent(this, MBrowser::class.java).apply {
                        putExtra("url", url)
                    }.run {
                        this@apply.startActivity(this)
                    }
                }
            }
        }
    }
}
