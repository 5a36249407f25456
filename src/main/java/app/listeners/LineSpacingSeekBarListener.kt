/*
 * Saves the line spacing chosen on a SeekBar and refreshes the zekr list when the drag ends.
 */
package app.listeners

import android.content.SharedPreferences
import android.widget.SeekBar
import com.valnozo.lite.Azkar.AzkarDetail

class LineSpacingSeekBarListener(val detail: AzkarDetail) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val key = "line_spacing_azkar_2"
        val sharedPreferences: SharedPreferences =
            detail.getSharedPreferences("prayerTimes", 0)
        // Every progress change is written, whether fromUser or not, but the list redraws only in
        // onStopTrackingTouch, once per drag.
        sharedPreferences.edit().putString(key, progress.toString()).apply()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        detail.listAdapter!!.notifyDataSetChanged()
    }
}
