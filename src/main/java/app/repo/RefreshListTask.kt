package app.repo

import callbacks.DownloadCallback

/**
 * Fetches the downloads on the calling thread, then posts the result to the owner's handler.
 */
internal class RefreshListTask(
    private val owner: DownloadManager,
    val callback: DownloadCallback
) : Function0<Unit> {
    override fun invoke() {
        val downloads = owner.fetchHandler.getDownloads()
        owner.handler.post(
            StorageConfirmListener(
                this,
                downloads
            )
        )
    }
}
