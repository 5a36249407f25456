// Stand-in for Fetch2's PriorityListProcessorImpl and its NetworkInfoProvider: the members app.download2's back-off listeners use.
package app.download2

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler

class DownloadManager(val namespace: String, val handler: Handler, val connectivity: Connectivity) {
    @Volatile var paused = false
    @Volatile var stopped = false
    @Volatile var backoffDelay = 500L

    fun resetBackoff() { backoffDelay = 500L }

    class Connectivity(private val context: Context) {
        val run: Boolean
            get() = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
    }
}
