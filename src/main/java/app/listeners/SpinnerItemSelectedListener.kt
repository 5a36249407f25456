/*
 * Stores the chosen zekr font, as the spinner position, and reloads the azkar when it changes.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import app.settings.AppPreferences
import app.theme.DebugLog
import app.theme.UiUtils
import com.valnozo.lite.Azkar.AzkarDetail

class SpinnerItemSelectedListener(val detail: AzkarDetail) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        UiUtils.fixRotationForLollipop(view)
        // Spinners also report the current item on setup; comparing with the stored position skips
        // a reload when nothing changed.
        if (AppPreferences.getZekrFontName(detail) != position.toString()) {
            DebugLog.log("onItemSelected")
            AppPreferences.setZekrFontName(detail, position.toString())
            detail.loadAzkar()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
