/*
 * Reacts to the bold-font switch on the DreamsList screen. It re-tints the switch, saves the new
 * state under dreams_font_bold in the prayerTimes preferences, and refreshes the fragments so they
 * use it.
 */
package app.dreams;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.theme.UiUtils;

import com.valnozo.lite.R;
import com.valnozo.lite.dreams.DreamsList;

public final class DreamsBoldListener implements CompoundButton.OnCheckedChangeListener {
    public DreamsBoldListener(DreamsList dreamsList) {
        this.activity = dreamsList;
    }
    public final DreamsList activity;
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DreamsList dreamsList = this.activity;

        SwitchCompat fontBold = (SwitchCompat) dreamsList.findViewCached(R.id.fontBold);
        UiUtils.applySwitchTint(dreamsList, fontBold);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // refreshFragments on the next line already sees the new value.
        dreamsList.getSharedPreferences("prayerTimes", 0).edit().putBoolean("dreams_font_bold", isChecked).apply();
        dreamsList.refreshFragments();
    }
}
