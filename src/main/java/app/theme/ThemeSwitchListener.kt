/*
 * Reapplies the switch tint through UiUtils on every checked-state change, without reading the new
 * value.
 */
package app.theme

import android.content.Context
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat

class ThemeSwitchListener(val context: Context, val toggle: SwitchCompat) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) = UiUtils.applySwitchTint(context, toggle)
}
