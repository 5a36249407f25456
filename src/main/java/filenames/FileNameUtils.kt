package filenames

import java.io.File

import logging.Logger

class FileNameUtils : Logger() {

    companion object {

        @JvmStatic
        fun nameWithoutExtension(file: File): String {
            val fileName = file.name
            // Everything from the last dot onwards is treated as the extension.
            val lastDot = fileName.lastIndexOf(".")
            // A dot at index 0 also counts, so ".gitignore" yields an empty name; "a.tar.gz"
            // yields "a.tar".
            if (lastDot != -1) {
                return fileName.substring(0, lastDot)
            }
            // No dot at all returns the full name unchanged.
            return fileName
        }
    }
}
