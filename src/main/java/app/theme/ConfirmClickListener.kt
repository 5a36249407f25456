package app.theme

import android.content.DialogInterface
import theme.ThemeSelector

class ConfirmClickListener(private val listener: ThemeSelector.Listener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (SelectionState.selectedIndex >= 0) {
            listener.onLanguageSelected(SelectionState.selectedIndex)
        }
    }
}
