// Stand-ins for Fetch2 internals used by app.download.DownloadDispatcher (FetchGroupInfo.update): Download (R8-unboxed status), FetchGroupObserver, Reason.
package app.download

class DownloadItem(val status: Int)

interface DownloadListener {
    fun onUpdated()
    fun onItemChanged()
}

enum class DownloadReason { DOWNLOAD_BLOCK_UPDATED }
