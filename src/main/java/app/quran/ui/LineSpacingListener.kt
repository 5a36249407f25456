/*
 * Seek bar listener that saves the line spacing progress to the prayerTimes preferences on every
 * change and applies it to the quran text view once the touch ends.
 */
package app.quran.ui

import android.content.Context
import android.widget.SeekBar
import android.widget.TextView
import com.valnozo.lite.Quran.QuranHome
import com.valnozo.lite.R

class LineSpacingListener(private val home: QuranHome) : SeekBar.OnSeekBarChangeListener {

    private val spacingScale = 0.8f

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        home.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE).edit().putString("line_spacing_2", progress.toString()).apply()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Reads back the saved string and uses 10 if nothing was stored.
        val spacing = home.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE).getString("line_spacing_2", "10")!!.toFloat()

        // For example, progress 10 gives (10 / 20 + 0.5) * 0.8 = 0.8, which is used both as the
        // extra spacing and as the multiplier.
        val lineSpacingNew = (spacing / 20 + 0.5f) * spacingScale
        home.findViewById<TextView>(R.id.quran).setLineSpacing(lineSpacingNew, lineSpacingNew)
    }
}
