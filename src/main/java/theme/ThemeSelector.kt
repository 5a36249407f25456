package theme

object ThemeSelector {
    interface Listener {
        fun onLanguageSelected(position: Int)
    }
}
