package app.repo

import com.tonyodev.fetch2.Download as DownloadItem
import com.tonyodev.fetch2.FetchListener as ItemUpdate
import java.io.Closeable

/**
 * Closeable, so callers must close it to release underlying resources.
 */
interface AzkarRepository : Closeable {
    fun loadAzkars(list: List<Any?>?): ArrayList<Any?>?
    fun findAzkars(ids: List<Any?>?): ArrayList<Any?>?
    fun addFavorites(downloads: List<Any?>?): ArrayList<Any?>?
    fun removeFavorites(downloads: List<Any?>?): ArrayList<Any?>?
    fun getFavorites(): List<DownloadItem>
    /**
     * Returns a Boolean for the given flag; the shown callers do not use it.
     */
    fun isEnabled(enabled: Boolean): Boolean
    fun refresh()
    fun updateItem(item: ItemUpdate?, flag: Boolean, extraFlag: Boolean)
}
