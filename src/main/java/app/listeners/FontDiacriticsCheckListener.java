/*
 * Handles the diacritics switch: it retints the switch, and on a real change stores the new state
 * and has AzkarDetail reload its azkar.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.theme.DebugLog;
import app.theme.UiUtils;

import com.valnozo.lite.Azkar.AzkarDetail;
import com.valnozo.lite.R;

public final class FontDiacriticsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AzkarDetail azkarDetail;

    public FontDiacriticsCheckListener(AzkarDetail azkarDetail) {
        this.azkarDetail = azkarDetail;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SwitchCompat diacriticsSwitch = (SwitchCompat) this.azkarDetail.findViewCached(R.id.fontDiacritics);
        UiUtils.applySwitchTint(this.azkarDetail, diacriticsSwitch);
        SharedPreferences preferences = this.azkarDetail.getSharedPreferences("prayerTimes", 0);
        // Only reload when the stored value actually changes
        if (preferences.getBoolean("zekr_font_diacritics", true) != isChecked) {
            DebugLog.log("checked");
            preferences.edit().putBoolean("zekr_font_diacritics", isChecked).apply();
            // Runs after apply(), whose in-memory update is immediate, so the reload reads the new
            // setting.
            this.azkarDetail.loadAzkar();
        }
    }
}
