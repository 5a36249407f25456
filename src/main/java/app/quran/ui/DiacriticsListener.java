/*
 * Handles the diacritics switch on a QuranHome. It recolours the switch and reads the saved
 * "quran_font_diacritics" flag from the "prayerTimes" preferences. Only when that flag differs
 * from the new checked state does it store the new state and reload the verses.
 */
package app.quran.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.util.Checks;
import app.theme.UiUtils;
import com.valnozo.lite.Quran.QuranHome;
import com.valnozo.lite.R;

public final class DiacriticsListener implements CompoundButton.OnCheckedChangeListener {
  public final QuranHome quranHome;

  public DiacriticsListener(QuranHome quranHome) { this.quranHome = quranHome; }

  @Override
  public final void onCheckedChanged(CompoundButton cb, boolean isChecked) {
    final QuranHome quranHome = this.quranHome;
    int START_INDEX = QuranHome.START_INDEX;

    Checks.checkNotNullParameter("this$0", quranHome);
    SwitchCompat diacriticsSwitch = (SwitchCompat) quranHome.findViewCached(R.id.fontDiacritics);
    Checks.checkNotNullExpression("fontDiacritics", diacriticsSwitch);
    UiUtils.applySwitchTint(quranHome, diacriticsSwitch);
    SharedPreferences prefs = quranHome.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE);
    Checks.checkNotNullExpression("context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)", prefs);

    // Defaults to true, so with nothing saved, turning the switch off saves false and reloads,
    // while turning it on does nothing.
    boolean diacritics = prefs.getBoolean("quran_font_diacritics", true);
    // Skipping equal values avoids a needless verse reload.
    if (diacritics != isChecked) {
      SharedPreferences prefs2 =
          quranHome.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE);
      Checks.checkNotNullExpression("context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)", prefs2);
      prefs2.edit().putBoolean("quran_font_diacritics", isChecked).apply();
      quranHome.loadAyahs();
    }
  }
}
