/*
 * Keeps the latest list of downloads and notifies the registered listeners on the main thread when
 * the list changes. dispatchDownloads stores the list and sorts it by status. Then, unless only a
 * block of a download was updated, it posts one callback pass to the main handler.
 */
package app.download

import app.repo.MainThread

class DownloadDispatcher(namespace: String) {
    /**
     * Volatile so that a thread reading the list sees the latest one stored by dispatchDownloads.
     */
    @Volatile
    var downloadItems: List<DownloadItem>? = null
    val listeners: MutableSet<DownloadListener> = mutableSetOf<DownloadListener>()

    fun dispatchDownloads(downloads: List<DownloadItem>, download: DownloadItem?, reason: DownloadReason) {
        val items = downloads
        downloadItems = items
        // status holds Fetch2's Status ordinal + 1: 2 QUEUED, 3 DOWNLOADING, 4 PAUSED, 5 COMPLETED,
        // 6 CANCELLED, 7 FAILED, 8 REMOVED, 9 DELETED, 10 ADDED.
        val queued = items.filter { d -> d.status == 2 }

        val added = items.filter { d -> d.status == 10 }

        val paused = items.filter { d -> d.status == 4 }

        val downloading = items.filter { d -> d.status == 3 }

        val completed = items.filter { d -> d.status == 5 }

        val cancelled = items.filter { d -> d.status == 6 }

        val failed = items.filter { d -> d.status == 7 }

        val deleted = items.filter { d -> d.status == 9 }

        val removed = items.filter { d -> d.status == 8 }

        // Block updates are skipped, so listeners are called only for updates with any other
        // reason.
        if (reason != DownloadReason.DOWNLOAD_BLOCK_UPDATED) {
            MainThread.handler.post {
                // The set is locked while it is iterated on the main thread.
                synchronized(listeners) {
                    for (listener in listeners) {
                        listener.onUpdated()

                        // onItemChanged follows onUpdated only when a single changed download is
                        // passed; with null, listeners get only onUpdated.
                        download?.let {
                            listener.onItemChanged()
                        }
                    }
                }
            }
        }
    }
}
