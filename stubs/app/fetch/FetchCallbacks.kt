// Stand-in for Fetch2's NetworkInfoProvider.NetworkChangeListener, which app.download2.BackoffIdleListener implements.
package app.fetch

interface FetchCallbacks {
    interface Observer {
        fun onIdleCheck()
    }
}
