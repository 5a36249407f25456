/*
 * Turns download events from the Fetch library into "DownloadCallbacks" broadcasts sent through
 * the owning DownloadService. Each broadcast is tagged with a "from" event name and the file url,
 * so receivers can tell which download changed. Finished, failed and cancelled downloads are
 * removed from Fetch and followed by service.refreshQueue(). On completion, the service's own
 * queue is walked to start the next entry not yet handed to Fetch. Progress events add a
 * percentage and a localized remaining-time text.
 */
package app.ui.listeners

import android.content.Context
import android.content.Intent
import com.valnozo.lite.Audio.DownloadService
import com.valnozo.lite.R
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2core.DownloadBlock
import app.theme.DebugLog
import app.theme.UiUtils

/**
 * Forwards the download events of DownloadService as "DownloadCallbacks" broadcasts.
 */
class DownloadServiceListener(private val service: DownloadService) : FetchListener {

    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {}

    override fun onProgress(download: Download, etaMs: Long, downloadedBytes: Long) {
        val updateIntent = Intent("DownloadCallbacks")
        updateIntent.putExtra("from", "downloadProgress")
        updateIntent.putExtra("url", download.url)
        updateIntent.putExtra("progress", "" + download.progress)
        // Remaining time shown in seconds, minutes or hours
        val context: Context = service
        // Integer division truncates. An eta of 95,000 ms is 95 s and shows as 1 min left,
        // 7,300,000 ms is 7,300 s and shows as 2 hours left, and anything under 1,000 ms shows 0
        // sec.
        val seconds = etaMs / 1000
        val timeLeft = if (seconds < 60L) {
            UiUtils.localizeDigits(context, seconds.toString()) + " " + context.resources.getString(R.string.sec_left)
        } else if (seconds < 3600L) {
            UiUtils.localizeDigits(context, (seconds / 60).toString()) + ' ' + context.resources.getString(R.string.min_left)
        } else {
            UiUtils.localizeDigits(context, (seconds / 3600).toString()) + ' ' + context.resources.getString(R.string.hour_left)
        }
        updateIntent.putExtra("timeLeft", "" + timeLeft)
        service.sendBroadcast(updateIntent)
    }

    override fun onError(download: Download, error: Error, throwable: Throwable?) {
        // The Fetch record is dropped before the broadcast, and the error is sent in the Error's
        // string form.
        service.fetch!!.remove(download.id)
        val intent = Intent("DownloadCallbacks")
        intent.putExtra("from", "downloadError")
        intent.putExtra("url", download.url)
        intent.putExtra("error", "" + error)
        service.sendBroadcast(intent)
        service.refreshQueue()
    }

    override fun onCompleted(download: Download) {
        DebugLog.log("downloadSuccess: " + download.url)
        // The finished record is removed (its file stays) before the next queued entry is enqueued
        // below.
        service.fetch!!.remove(download.id)

        val eventIntent = Intent("DownloadCallbacks")
        eventIntent.putExtra("from", "downloadSuccess")
        eventIntent.putExtra("url", download.url) // downloaded file url
        service.sendBroadcast(eventIntent)
        // Check the queue to see if there's another download waiting
        if (service.queue.isNotEmpty()) {
            DebugLog.log("putNextIntoQueue")
            // Find the next entry that has not been queued for downloading, queue it, and set the
            // flag to indicate it was queued
            var index = 0
            // Each queue entry is destructured as url, path and queued flag. Only the first entry
            // with queued false is enqueued, so at most one new download starts per completion.
            for ((url, path, queued) in service.queue) {
                if (!queued) {
                    service.enqueue(url, path)
                    // Marking the entry stops a later completion from enqueueing the same url
                    // again.
                    service.queue[index].queued = true
                    break
                }
                index++
            }
            DebugLog.log("putNextIntoQueue size: " + service.queue.size)
            // Logs every queue entry with its queued flag; this loop only writes to the debug log.
            for ((url, _, queued) in service.queue) {
                DebugLog.log(url + ", " + queued)
            }
        }
        // Runs after the next entry has been enqueued and flagged.
        service.refreshQueue()
    }

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
        DebugLog.log("onQueued: " + download.url)
        val eventIntent = Intent("DownloadCallbacks")
        eventIntent.putExtra("from", "onQueued")
        eventIntent.putExtra("url", download.url) // url being enqueued
        service.sendBroadcast(eventIntent)
    }

    override fun onWaitingNetwork(download: Download) {
        DebugLog.log("onWaitingNetwork")
    }

    override fun onAdded(download: Download) {}
    override fun onPaused(download: Download) {}
    override fun onResumed(download: Download) {}
    // A remove() of a running download is reported here, not as onCancelled.
    override fun onRemoved(download: Download) = onCancelled(download)
    override fun onCancelled(download: Download) {
        DebugLog.log("onCancelled")
        // Like onError and onCompleted, this drops the Fetch record and then asks the service to
        // refresh its queue, but it does not start the next queued entry.
        service.fetch!!.remove(download.id)
        val updateIntent = Intent("DownloadCallbacks")
        updateIntent.putExtra("from", "onCancelled")
        updateIntent.putExtra("url", download.url)
        service.sendBroadcast(updateIntent)
        service.refreshQueue()
    }

    override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {}
}
