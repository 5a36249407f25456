/*
 * Click handler that picks its behaviour from an action code set at construction, casting the held
 * activity to the screen that code serves. Code 0 toggles the current reciter in the
 * favorite-reciters string, updates the heart icon and the reciter's heart flag, then refreshes
 * whichever reciter list is shown on AudioHome. Codes 1 and 2 open the drawer on MBrowser and
 * DreamsList. Any other code opens the website in MBrowser from MainActivity. Every branch starts
 * a fade of the pressed view before its work.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.valnozo.lite.Audio.AudioHome
import com.valnozo.lite.R
import com.valnozo.lite.base.BaseActivity
import com.valnozo.lite.browser.MBrowser
import com.valnozo.lite.dreams.DreamsList
import com.valnozo.lite.main.MainActivity
import app.settings.AppPreferences
import app.quran.ui.DispatchRunnable

/**
 * An action paired with the wrong activity type throws ClassCastException when clicked, since each
 * branch casts without a check.
 */
class NavClickListener(private val activity: BaseActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> { /* Heart button of the current reciter on AudioHome */
                val audioActivity = activity as AudioHome
                val heartView = audioActivity.findViewCached(R.id.heartReciter) as ImageView
                DelayedViewTask.postDelayedTask(heartView, 1, ImageFadeHelper.fadeImage("heartReciter", heartView, 0.5f), 100L)
                // The heart still fades when no reciter is loaded, because this return comes after
                // the fade is scheduled.
                if (audioActivity.currentReciter == null) return

                val isFavorite = AppPreferences.isAudioFavoriteReciter(audioActivity, audioActivity.getReciterFolder())
                var index = 0

                // Adds or removes the current reciter to/from favorites depending on whether
                // it is in favorites
                if (isFavorite) { // Remove Reciter from favorites

                    // Delete this reciter from the favorite reciters
                    val items: Array<String> = AppPreferences.getAudioFavoriteReciter(audioActivity)!!.split(",").toTypedArray()
                    // Keeps every non-empty folder except the current one, each followed by a
                    // comma; for example "a,,b,c" with current folder b becomes "a,c,".
                    var newFavorites = ""
                    for (item in items) {
                        if (item.isNotEmpty()) {
                            if (item != audioActivity.getReciterFolder()) {
                                newFavorites += "$item,"
                            }
                        }
                    }
                    // The cleaned list is written straight to the "prayerTimes" preferences under
                    // "audio_favorite_reciter" with apply(). apply() updates the in-memory values
                    // at once and writes to disk in the background.
                    audioActivity.getSharedPreferences("prayerTimes", 0).edit().putString("audio_favorite_reciter", newFavorites).apply()

                    // Set the Heart Button
                    val heartButton = audioActivity.findViewCached(R.id.heartReciter) as ImageView
                    heartButton.setImageResource(R.drawable.heart_empty)
                    // currentReciter is non-null here because of the early return above.
                    audioActivity.currentReciter!!.heart = false
                } else { // Add Reciter to favorites

                    // Add this reciter to the favorite reciters
                    var newFavorites = AppPreferences.getAudioFavoriteReciter(audioActivity)
                    // The folder is appended with a leading comma and no duplicate check; for
                    // example "a,c," plus folder b gives "a,c,,b", whose empty piece the removal
                    // path skips.
                    newFavorites = "$newFavorites,${audioActivity.getReciterFolder()}"
                    AppPreferences.setAudioFavoriteReciter(audioActivity, newFavorites)

                    // Set the Heart Button
                    (audioActivity.findViewCached(R.id.heartReciter) as ImageView).setImageResource(R.drawable.heart_fill)
                    audioActivity.currentReciter!!.heart = true
                }
                if (audioActivity.allRecitersVisible) {
                    val allRecitersAdapter = audioActivity.allRecitersAdapter
                    if (allRecitersAdapter != null) {
                        val folder = audioActivity.getReciterFolder()
                        // Reads the favorite state back from preferences, so the row reflects what
                        // was saved rather than the branch taken.
                        val isReciterFavorite = AppPreferences.isAudioFavoriteReciter(audioActivity, audioActivity.getReciterFolder())

                        // Updates the heart flag of the current reciter in the list
                        for (reciter in allRecitersAdapter.list) {
                            // Rows are matched by folder, and index tracks the row position. If no
                            // folder matches, no row changes, but the adapter is still notified.
                            if (reciter.folder == folder) {
                                allRecitersAdapter.list[index].heart = isReciterFavorite
                                break
                            }
                            index++
                        }
                        allRecitersAdapter.notifyDataSetChanged()
                    }
                } else if (audioActivity.favoriteRecitersVisible) {
                    audioActivity.loadFavoriteReciters()
                }
            }

            1 -> { /* Menu button */
                val browserActivity = activity as MBrowser
                val menuView = browserActivity.findViewCached(R.id.menu) as ImageView
                DelayedViewTask.postDelayedTask(menuView, 1, ImageFadeHelper.fadeImage("menu", menuView, 0.5f), 100L)
                browserActivity.toggleDrawer()
            }

            2 -> { /* Menu button */
                val dreamsActivity = activity as DreamsList
                val menuView = dreamsActivity.findViewCached(R.id.menu) as ImageView
                DelayedViewTask.postDelayedTask(menuView, 1, ImageFadeHelper.fadeImage("menu", menuView, 0.5f), 100L)
                dreamsActivity.toggleDrawer()
            }

            else -> {
                (activity as MainActivity).apply {
                    val websiteView = findViewCached(R.id.website) as LinearLayout
                    MiscUtils.fadeLayout("website", websiteView, 0.5f).postDelayed(DispatchRunnable(websiteView, 1), 100L)
                    val url = "https://www.sample-site.example/"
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
