/*
 * Shows a list of files in a RecyclerView, with one icon, type label and name per row. Each row's
 * type comes from its extension, and directories get their own type. The click callback is handed
 * to each holder when it is created.
 */
package app.filepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnozo.lite.R;

import app.filetypes.FileTypes;
import app.filetypes.FileTypes.FileType;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public final class FileListAdapter extends RecyclerView.Adapter {
    public final List<File> files;

    public FileListAdapter(List<File> files) {
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Must be assigned before rows are created, because each holder is given the value current at
     * creation time and later changes do not reach holders that already exist.
     */
    public FileItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileHolder = (FileViewHolder) holder;
        File file = files.get(position);

        FileType fileObjectType;
        // Directories take the DIRECTORY type whatever their name is.
        if (file.isDirectory()) {
            fileObjectType = FileType.DIRECTORY;
        } else {
            String name = file.getName();
            try {
                // encode so that names with spaces or special characters still yield an extension
                name = URLEncoder.encode(name, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException ignored) {
            }
            // The extension is lowercased before lookup, so "My Song.MP3" is encoded to
            // "My%20Song.MP3" and looks up "mp3". If encoding fails, the raw name is used instead.
            fileObjectType = (FileType) FileTypes.typesByExtension.get(MimeTypeMap.getFileExtensionFromUrl(name).toLowerCase());
            if (fileObjectType == null) {
                // Files with no extension or an unknown one fall back to DOCUMENT.
                fileObjectType = FileType.DOCUMENT;
            }
        }
        fileHolder.icon.setImageResource(fileObjectType.iconRes);
        fileHolder.subtitle.setText(fileObjectType.label);
        // The title shows the raw name, not the encoded form used for the lookup.
        fileHolder.title.setText(file.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new FileViewHolder(view, itemClickListener);
    }

    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType;

        static {
            viewType = 0;
        }

        public ImageView icon;
        public TextView title;
        public TextView subtitle;

        /**
         * The listener may be null if none was set before creation.
         */
        public FileViewHolder(View itemView, FileItemClickListener itemClickListener) {
            super(itemView);

            itemView.setOnClickListener(new FileClickListener(FileViewHolder.this, itemClickListener));
            icon = itemView.findViewById(R.id.item_file_image);
            title = itemView.findViewById(R.id.item_file_title);
            subtitle = itemView.findViewById(R.id.item_file_subtitle);
        }
    }
}
