package app.ui.listeners

import android.app.Dialog
import android.os.Environment
import app.theme.UiUtils
import com.valnozo.lite.Audio.AudioHome
import java.io.File

// Define listener for clear downloads dialog
class ClearDownloadsListener(private val home: AudioHome) : UiUtils.DialogListener {

    override fun onConfirm(dialog: Dialog) {
        dialog.dismiss()
    }

    /**
     * The cancel button performs the clearing; confirm only dismisses.
     */
    override fun onCancel(dialog: Dialog) {
        // Clear downloads for the selected reciter
        dialog.dismiss()

        if (home.currentReciter == null) {
            return
        }

        val reciterFolder = home.getReciterFolder()

        // Logic to clear downloads
        val folderPath = Environment.getExternalStorageDirectory()
            .toString() + "/" + "valnozoLite"
        val valnozoFolder = File(folderPath)

        // The folders are created if missing, so the deletion and later downloads always have a
        // path to use.
        if (!valnozoFolder.exists()) {
            valnozoFolder.mkdir()
        }

        val folder = File(folderPath + "/" + reciterFolder)
        if (!folder.exists()) {
            folder.mkdir()
        }

        if (folder.exists()) {
            deleteFolderContents(folder.absolutePath)
        }

        // Reload the surah list
        home.loadAllSurahs()
    }

    /**
     * Deletes only direct children; File.delete fails on a non-empty subfolder, so nested contents
     * stay.
     */
    private fun deleteFolderContents(targetLocation: String) {
        val f = File(targetLocation)
        if (f.isDirectory) {
            val children: Array<String> = f.list()
            for (c in children) {
                val file = File(
                    f, c
                )
                file.delete()
            }
        }
    }
}
