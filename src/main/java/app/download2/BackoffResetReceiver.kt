/*
 * Broadcast receiver that resets the owner's backoff when a queue backoff reset action arrives for
 * the owner's namespace, and only while downloads are neither paused nor stopped.
 */
package app.download2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BackoffResetReceiver(private val owner: DownloadManager) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context or intent is ignored, and any other action has no effect.
        if (context != null && intent != null) {
            when (intent.action) {
                "com.tonyodev.fetch2.action.QUEUE_BACKOFF_RESET" -> {
                    if (!owner.paused && !owner.stopped) {
                        // A missing extra gives null, so no reset happens unless owner.namespace
                        // is null too.
                        val namespace = intent.getStringExtra("com.tonyodev.fetch2.extra.NAMESPACE")
                        if (owner.namespace == namespace) {
                            owner.resetBackoff()
                        }
                    }
                }
            }
        }
    }
}
