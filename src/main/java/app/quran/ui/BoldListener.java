/*
 * Handles the bold-font switch on a QuranHome. It recolours the switch, saves the checked state as
 * "quran_font_bold" in the "prayerTimes" preferences and shows the progress bar. It then posts a
 * DispatchRunnable of kind 0, which restyles the text and hides the bar.
 */
package app.quran.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.util.Checks;
import app.theme.UiUtils;
import com.valnozo.lite.Quran.QuranHome;
import com.valnozo.lite.R;

public final class BoldListener implements CompoundButton.OnCheckedChangeListener {

  public BoldListener(QuranHome quranHome) { this.quranHome = quranHome; }
  public final QuranHome quranHome;

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    final QuranHome quranHome = this.quranHome;
    int START_INDEX = QuranHome.START_INDEX;

    Checks.checkNotNullParameter("this$0", quranHome);
    SwitchCompat boldSwitch = (SwitchCompat) quranHome.findViewCached(R.id.fontBold);
    Checks.checkNotNullExpression("fontBold", boldSwitch);
    UiUtils.applySwitchTint(quranHome, boldSwitch);
    SharedPreferences prefs = quranHome.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE);
    Checks.checkNotNullExpression("context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)", prefs);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("quran_font_bold", isChecked).apply();
    quranHome.showProgressBar();
    // The no-argument Handler posts to the current thread's looper, so the restyle runs later,
    // after this callback has returned and the progress bar can show.
    Handler handler = new Handler();
    handler.post(new DispatchRunnable(quranHome, 0));
  }
}
