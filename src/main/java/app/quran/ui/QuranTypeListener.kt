/*
 * Spinner listener that switches the Quran reading when a new position is picked. It saves the
 * position as quran_name and looks up that reading's name in fontNames. It then maps the name to a
 * font code saved with setQuranFontName. Finally it rebuilds the font spinner and reloads the
 * ayahs.
 */
package app.quran.ui

import android.view.View
import android.widget.AdapterView
import app.config.AppConfig.fontNames
import app.settings.AppPreferences.getQuranName
import app.settings.AppPreferences.getPrefs
import app.settings.AppPreferences.setQuranFontName
import app.theme.UiUtils
import com.valnozo.lite.Quran.QuranHome

class QuranTypeListener(private val home: QuranHome) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        UiUtils.fixRotationForLollipop(view)
        // Returns early when the picked position already equals the saved quran_name, so nothing
        // is rewritten or reloaded.
        if (getQuranName(home) == position.toString()) return

        getPrefs(home)
            .edit().putString("quran_name", position.toString()).apply()

        // Reads the saved position back and uses it as an integer index into fontNames.
        val readingName = fontNames[getQuranName(home.applicationContext)
            .toInt()]

        // Any name not listed here gets the same code as Hafs.
        when (readingName) {
            "Hafs" -> setQuranFontName(home, "3")
            "Warsh" -> setQuranFontName(home, "9")
            "Doori" -> setQuranFontName(home, "2")
            "Bazzi" -> setQuranFontName(home, "1")
            "Qaloon" -> setQuranFontName(home, "5")
            "Qumbul" -> setQuranFontName(home, "6")
            "Soosi" -> setQuranFontName(home, "8")
            "Shouba" -> setQuranFontName(home, "7")
            "Nastaleeq" -> setQuranFontName(home, "4")
            "Tajweed" -> setQuranFontName(home, "11")
            else -> setQuranFontName(home, "3")
        }

        home.setupFontSpinner()
        home.loadAyahs()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
