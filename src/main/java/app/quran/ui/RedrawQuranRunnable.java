/*
 * When run, restyles a QuranHome's verse text and then hides its progress bar, matching the kind-0
 * branch of DispatchRunnable.
 */
package app.quran.ui;

import app.util.Checks;
import com.valnozo.lite.Quran.QuranHome;

public final class RedrawQuranRunnable implements Runnable {
  public final QuranHome quranHome;

  public RedrawQuranRunnable(QuranHome quranHome) { this.quranHome = quranHome; }

  @Override
  public final void run() {
    final QuranHome quranHome = this.quranHome;
    int START_INDEX = QuranHome.START_INDEX;

    Checks.checkNotNullParameter("this$0", quranHome);
    quranHome.applyTextStyle();
    quranHome.hideProgressBar();
  }
}
