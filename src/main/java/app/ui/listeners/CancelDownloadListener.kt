package app.ui.listeners

import android.app.Dialog
import android.content.Intent
import app.theme.UiUtils
import com.valnozo.lite.Audio.AudioHome

class CancelDownloadListener(private val home: AudioHome) : UiUtils.DialogListener {

    override fun onConfirm(dialog: Dialog) {
        dialog.dismiss()
    }

    /**
     * The cancel button is the acting one here; confirm only dismisses.
     */
    override fun onCancel(dialog: Dialog) {
        dialog.dismiss()

        val intent = Intent("CancelDownload")
        // cancelAll asks for the whole queue to stop, not only the current track.
        intent.putExtra("cancelAll", true)
        home.sendBroadcast(intent)
        // Rows still waiting in the service's queue get no event, so the list is rebuilt from disk.
        home.loadAllSurahs()
    }
}
