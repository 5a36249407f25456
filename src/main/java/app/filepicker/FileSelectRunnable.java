/*
 * Runs the action for a chosen entry in the file picker. Choosing a directory makes it the current
 * directory, lists it and refreshes the title. Choosing a file returns its path as an OK result
 * and closes the picker.
 */
package app.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import java.io.File;

final public class FileSelectRunnable implements Runnable{
    public final FilePickerActivity activity;
    public final File file;

    public FileSelectRunnable(FilePickerActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void run() {
        FilePickerActivity activity = this.activity;
        File file = this.file;

        // Nothing happens once the activity is closing, so a late run cannot list a directory or
        // set a result on it.
        if (activity.isFinishing()) {
            return;
        }

        if (file.isDirectory()) {
            activity.currentDirectory = file;
            // The bare "/storage/emulated" folder is swapped for the external storage directory
            // before listing.
            if (file.getAbsolutePath().equals("/storage/emulated")) {
                File externalFilesDir = Environment.getExternalStorageDirectory();
                activity.currentDirectory = externalFilesDir;
            }
            // The title is updated after listing, so it reflects the new current directory.
            activity.listDirectory(activity.currentDirectory);
            activity.updateTitle();

        } else {
            Intent intent = new Intent();
            intent.putExtra("result_file_path", file.getPath());
            // The chosen path is returned under "result_file_path".
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
