/*
 * Groups the callback that receives the list position of the chosen language.
 */
package theme

object LanguageSelector {
    interface Listener {
        fun onLanguageSelected(position: Int)
    }
}
