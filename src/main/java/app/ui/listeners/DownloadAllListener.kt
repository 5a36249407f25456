/*
 * Dialog listener that queues every surah not yet downloaded for the current reciter. Confirming
 * only closes the dialog. The cancel action marks the pending rows as downloading, asks for
 * storage permission if it is missing and hands the whole batch to DownloadService. It either
 * starts the service or, when the service already runs, broadcasts the batch as an AddToQueue
 * intent.
 */
package app.ui.listeners

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.theme.DebugLog
import app.theme.UiUtils
import com.valnozo.lite.Audio.AudioHome
import com.valnozo.lite.Audio.DownloadService

class DownloadAllListener(private val home: AudioHome) : UiUtils.DialogListener {

    override fun onConfirm(dialog: Dialog) {
        // Dismiss the dialog
        dialog.dismiss()

    }

    override fun onCancel(dialog: Dialog) {
        // Dismiss the dialog
        dialog.dismiss()

        // Rows already downloaded are left alone. The others show a downloading state at 0 percent
        // before any work starts, and notifyDataSetChanged redraws them.
        for ((i, surah) in home.allSurahsAdapter!!.surahs.withIndex()) {
            if (!surah.downloaded) {
                home.allSurahsAdapter!!.surahs[i].downloaded = false
                home.allSurahsAdapter!!.surahs[i].downloading = true
                home.allSurahsAdapter!!.surahs[i].downloadPercentage = 0
            }
        }

        home.allSurahsAdapter!!.notifyDataSetChanged()

        // Request permission if needed
        if (ContextCompat.checkSelfPermission(
                home,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The request returns at once, so the batch below is built and sent whether or not
            // permission is granted. The value 100 is the request code that the activity's result
            // callback receives.
            ActivityCompat.requestPermissions(
                home,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                100
            )
        }

        // Each entry is url|filePath followed by a comma; for example, two pending surahs give
        // "u1|p1,u2|p2,". With nothing pending, the string stays empty but is still sent.
        var colModels = ""
        for (surah in home.allSurahsAdapter!!.surahs) {
            if (!surah.downloaded) {
                val url = UiUtils.buildTrackUrl(
                    surah.surahNo,
                    home.getReciterFolder()
                )
                colModels = colModels + url + "|" + UiUtils.getTrackFilePath(
                    surah.surahNo,
                    home.getReciterFolder()
                ) + ","
            }
        }

        // The whole batch travels in a single colModels extra, whether the service is being
        // started or is already running.
        if (!DownloadService.isRunning) {
            val intent = Intent(home, DownloadService::class.java)
            intent.putExtra("colModels", colModels)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                home.startForegroundService(intent)
            } else {
                home.startService(intent)
            }
        } else {
            DebugLog.log("service already running")

            val intent = Intent("AddToQueue")
            intent.putExtra("colModels", colModels)
            home.sendBroadcast(intent)
        }
    }
}
