/*
 * Seek bar listener that saves every progress value as a string in the "prayerTimes" preferences.
 * It reloads the tafsir fragments only when the user releases the bar.
 */
package app.dreams

import android.content.Context
import android.widget.SeekBar
import com.valnozo.lite.dreams.DreamTafsir

class LineSpacingSeekListener(val tafsir: DreamTafsir) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val prefs = tafsir.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
        prefs.edit().putString("dreams_line_spacing1", progress.toString()).apply()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * Refreshing here instead of in onProgressChanged avoids reloading fragments at each drag
     * step.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        tafsir.refreshLoadedFragments()
    }

}
