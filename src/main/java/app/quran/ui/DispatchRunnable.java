/*
 * Lets one Runnable type serve two posted tasks, chosen by the kind given to the constructor. The
 * stored target is cast at run time to whatever that kind needs.
 */
package app.quran.ui;

import android.view.KeyEvent;
import android.view.View;

import app.util.Checks;
import com.valnozo.lite.Quran.QuranHome;

/** Kind 0 restyles a QuranHome; any other kind makes a view fully opaque. */
public final class DispatchRunnable implements Runnable {

  public DispatchRunnable(KeyEvent.Callback callback, int kind) {
    this.kind = kind;
    this.target = callback;
  }

  public final int kind;
  public final KeyEvent.Callback target;

  @Override
  public final void run() {
    // Callers must pair kind 0 with a QuranHome and any other kind with a View, otherwise the cast
    // throws ClassCastException.
    switch (kind) {
      case 0:
        {
          QuranHome quranHome = (QuranHome) target;
          int START_INDEX = QuranHome.START_INDEX;

          Checks.checkNotNullParameter("this$0", quranHome);
          quranHome.applyTextStyle();
          quranHome.hideProgressBar();
          break;
        }
      default:
        {
          View view = (View) target;
          Checks.checkNotNullParameter("$view", view);
          view.setAlpha(1.0f);
          break;
        }
    }
  }
}
