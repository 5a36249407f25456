/*
 * Marks the tapped row checked and stores its position in SelectionState, where
 * ConfirmClickListener reads it once the dialog is confirmed.
 */
package app.theme

import android.view.View
import android.widget.AdapterView
import android.widget.ListView

class ListItemClickListener(private val listView: ListView) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        listView.setItemChecked(position, true)
        SelectionState.selectedIndex = position
    }
}
