/*
 * Resets the download manager's backoff from fetch idle checks, doing the work on the owner's
 * handler.
 */
package app.download2

import app.fetch.FetchCallbacks

internal class BackoffIdleListener(private val owner: DownloadManager) : FetchCallbacks.Observer {

    override fun onIdleCheck() {
        owner.handler.post {
            // Resets only when not paused or stopped, connectivity.run is true, and backoffDelay
            // is above 500.
            if (!owner.paused && !owner.stopped && owner.connectivity.run && owner.backoffDelay > 500L) {
                owner.resetBackoff()
            }
        }
    }
}
