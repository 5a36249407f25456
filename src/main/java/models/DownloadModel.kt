package models

/**
 * Holds a download's source URL, its target file path and whether it is already queued.
 */
data class DownloadModel(var url: String, var filePath: String, var queued: Boolean = false)
