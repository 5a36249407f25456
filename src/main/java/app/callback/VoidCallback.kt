/*
 * Declares a callback with a single no-argument execute method.
 */
package app.callback

interface VoidCallback<T> {
    fun execute()
}
