// Stand-in for MaterialFilePicker's FileTypeUtils (library not served): each file type's icon and label, and the types by extension.
package app.filetypes;

import com.valnozo.lite.R;
import java.util.HashMap;
import java.util.Map;

public final class FileTypes {
    /**
     * Three types only; MaterialFilePicker's FileTypeUtils also maps images, video, archives and
     * PDFs by extension.
     */
    public enum FileType {
        DIRECTORY(R.drawable.ic_file_folder, R.string.file_type_directory),
        DOCUMENT(R.drawable.ic_file_document, R.string.file_type_document),
        AUDIO(R.drawable.ic_file_audio, R.string.file_type_audio, "mp3", "m4a", "ogg", "wav");

        public final int iconRes;
        public final int label;
        final String[] extensions;

        FileType(int iconRes, int label, String... extensions) {
            this.iconRes = iconRes;
            this.label = label;
            this.extensions = extensions;
        }
    }

    public static final Map<String, FileType> typesByExtension = new HashMap<>();

    static {
        for (FileType type : FileType.values()) for (String extension : type.extensions) typesByExtension.put(extension, type);
    }
}
