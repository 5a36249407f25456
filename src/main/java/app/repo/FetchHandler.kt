/*
 * Declares a Closeable contract made of four methods that map untyped lists to untyped lists. It
 * also declares methods for reading Fetch downloads, a Boolean toggle, init and adding a
 * FetchListener.
 */
package app.repo

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.FetchListener
import java.io.Closeable

interface FetchHandler : Closeable {
    fun loadAzkars(list: List<Any?>?): ArrayList<Any?>?
    fun findAzkars(ids: List<Any?>?): ArrayList<Any?>?
    fun addFavorites(downloads: List<Any?>?): ArrayList<Any?>?
    fun removeFavorites(downloads: List<Any?>?): ArrayList<Any?>?
    fun getDownloads(): List<Download>
    fun isEnabled(enabled: Boolean): Boolean
    fun init()
    fun addListener(listener: FetchListener?, notify: Boolean, autoStart: Boolean)
}
