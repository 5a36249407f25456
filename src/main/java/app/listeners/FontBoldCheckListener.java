/*
 * Saves the bold-font switch state under "zekr_font_bold" in the "prayerTimes" preferences,
 * retints the switch and has the adapter redraw its rows.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.theme.UiUtils;

import com.valnozo.lite.Azkar.AzkarDetail;
import com.valnozo.lite.R;

public final class FontBoldCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AzkarDetail azkarDetail;

    public FontBoldCheckListener(AzkarDetail azkarDetail) {
        this.azkarDetail = azkarDetail;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SwitchCompat boldSwitch = (SwitchCompat) this.azkarDetail.findViewCached(R.id.fontBold);
        UiUtils.applySwitchTint(this.azkarDetail, boldSwitch);
        SharedPreferences preferences = this.azkarDetail.getSharedPreferences("prayerTimes", 0);
        SharedPreferences.Editor editor = preferences.edit();
        // apply() updates the in-memory preferences at once and writes to disk later, so any read
        // made while the rows are rebound already sees the new value.
        editor.putBoolean("zekr_font_bold", isChecked).apply();
        this.azkarDetail.adapter.notifyDataSetChanged();
    }
}
