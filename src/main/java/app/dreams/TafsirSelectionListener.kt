/*
 * Spinner listener that stores the selected position as the tafsir font name, then reloads the
 * tafsir's loaded fragments.
 */
package app.dreams

import android.view.View
import android.widget.AdapterView
import app.settings.AppPreferences
import app.theme.DebugLog
import app.theme.UiUtils
import com.valnozo.lite.dreams.DreamTafsir

class TafsirSelectionListener(val tafsir: DreamTafsir) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        UiUtils.fixRotationForLollipop(view)
       
        // The stored value is the position as a string; matching it skips the save and reload, for
        // example when the same entry is picked again.
        if (AppPreferences.getTafsirFontName(tafsir).equals(position.toString()))
            return

        DebugLog.log("onItemSelected")

        AppPreferences.setTafsirFontName(tafsir, position.toString())
        tafsir.refreshLoadedFragments()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
