/*
 * Process-wide index of the chosen dialog row, shared by listeners; -1 means none is chosen.
 */
package app.theme

object SelectionState {
    @JvmStatic
    var selectedIndex: Int = -1
}
