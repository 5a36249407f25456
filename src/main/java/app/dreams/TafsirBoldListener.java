/*
 * Reacts to the bold switch in the DreamTafsir settings panel. It re-tints the switch, saves the
 * state under dreams_font_bold1 in prayerTimes, and refreshes the loaded fragments.
 */
package app.dreams;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.theme.UiUtils;

import com.valnozo.lite.R;
import com.valnozo.lite.dreams.DreamTafsir;

public final class TafsirBoldListener implements CompoundButton.OnCheckedChangeListener {
    public TafsirBoldListener(DreamTafsir dreamTafsir) {
        this.activity = dreamTafsir;
    }

    public final DreamTafsir activity;
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DreamTafsir dreamTafsir = this.activity;

        SwitchCompat fontBold = (SwitchCompat) dreamTafsir.findViewCached(R.id.fontBold);
        UiUtils.applySwitchTint(dreamTafsir, fontBold);
        // SettingsClickListener reads this same key, with a default of true, to restore the switch
        // whenever the panel opens.
        dreamTafsir.getSharedPreferences("prayerTimes", 0).edit().putBoolean("dreams_font_bold1", isChecked).apply();
        dreamTafsir.refreshLoadedFragments();
    }
}
