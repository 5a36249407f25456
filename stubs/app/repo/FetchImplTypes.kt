// Stand-ins for Fetch2 internals used by app.repo's tasks and app.download.DownloadDispatcher: FetchImpl, its main-looper handler, getDownloads' UI-thread runnable.
package app.repo

import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2.Download

object MainThread {
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
}

class DownloadManager(val fetchHandler: FetchHandler, val handler: Handler)

internal class StorageConfirmListener(private val task: RefreshListTask, private val downloads: List<Download>) : Runnable {
    override fun run() = task.callback.call(downloads)
}
