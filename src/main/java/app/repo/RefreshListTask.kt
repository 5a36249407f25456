package app.repo

import callbacks.DownloadCallback

/**
 * Fetches favorites on the calling thread, then posts the result to the owner's handler.
 */
internal class RefreshListTask(
    private val owner: DownloadManager,
    val callback: DownloadCallback
) : Function0<Unit> {
    override fun invoke() {
        val downloads = owner.repository.getFavorites()
        owner.handler.post(
            StorageConfirmListener(
                this,
                downloads
            )
        )
    }
}
