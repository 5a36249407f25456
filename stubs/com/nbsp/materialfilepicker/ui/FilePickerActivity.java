// Stand-in for MaterialFilePicker's FilePickerActivity (library not served): currentDirectory is the directory shown, listDirectory(dir) lists a directory, updateTitle() shows its path as the title.
package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.filepicker.FileItemClickListener;
import app.filepicker.FileListAdapter;
import app.filepicker.FileSelectRunnable;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FilePickerActivity extends Activity {
    public File currentDirectory;

    public void listDirectory(File dir) {
        // Lists every entry unsorted and unfiltered; MaterialFilePicker sorts directories first
        // and applies the filters passed to it.
        File[] files = dir.listFiles();
        final FileListAdapter adapter = new FileListAdapter(files == null ? new ArrayList<>() : Arrays.asList(files));
        final RecyclerView list = new RecyclerView(this);
        adapter.itemClickListener = new FileItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                list.post(new FileSelectRunnable(FilePickerActivity.this, adapter.files.get(position)));
            }
        };
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
    }

    public void updateTitle() {
        setTitle(currentDirectory.getAbsolutePath());
    }
}
