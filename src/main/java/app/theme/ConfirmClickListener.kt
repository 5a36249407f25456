/*
 * Confirm handler: passes the index held in SelectionState to the listener, and skips the call
 * while it is below zero, meaning no row was picked.
 */
package app.theme

import android.content.DialogInterface
import theme.LanguageSelector

class ConfirmClickListener(private val listener: LanguageSelector.Listener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (SelectionState.selectedIndex >= 0) {
            listener.onLanguageSelected(SelectionState.selectedIndex)
        }
    }
}
