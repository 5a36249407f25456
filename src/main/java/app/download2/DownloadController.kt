/*
 * Contract for a closeable download component, covering preparation, start and stop, status
 * checks, reset and flushing.
 */
package app.download2

import java.io.Closeable

interface DownloadController<T> : Closeable {
    fun prepare()
    fun isActive(): Boolean
    fun reset()
    fun start()
    fun stop()
    fun isStopped(): Boolean
    fun flush()
}
