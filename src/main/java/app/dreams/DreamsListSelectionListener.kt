/*
 * Spinner listener that saves the selected position as the dreams font name for the list, then
 * refreshes the list's fragments.
 */
package app.dreams

import android.view.View
import android.widget.AdapterView
import app.settings.AppPreferences
import app.theme.DebugLog
import app.theme.UiUtils
import com.valnozo.lite.dreams.DreamsList

class DreamsListSelectionListener(val list: DreamsList) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        UiUtils.fixRotationForLollipop(view)

        // The font is stored as the position string, and reselecting the saved position returns
        // early so fragments are not rebuilt needlessly.
        if (AppPreferences.getDreamsFontName(list).equals(position.toString()))
            return

        DebugLog.log("onItemSelected")

        AppPreferences.setDreamsFontName(list, position.toString())
        list.refreshFragments()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
