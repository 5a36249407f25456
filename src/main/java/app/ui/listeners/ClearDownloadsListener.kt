package app.ui.listeners

import android.app.Dialog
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

        // Logic to clear downloads: the same reciter folder the tracks are downloaded to, created
        // if missing.
        val folder = UiUtils.getReciterDir(reciterFolder)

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
            for (childName in children) {
                val file = File(
                    f, childName
                )
                file.delete()
            }
        }
    }
}
