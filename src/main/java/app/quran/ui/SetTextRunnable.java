/*
 * Shows built verse text on a QuranHome by setting the builder's contents into the quran TextView.
 * It posts a BookmarkScrollRunnable to the main ScrollView, which defers the scroll until after
 * this run ends. It then applies the text style, justifies the text on API level 26 and above, and
 * finally hides the progress bar.
 */
package app.quran.ui;

import android.widget.ScrollView;
import android.widget.TextView;

import app.util.Checks;
import app.azkar.adapter.JustifyHelper;
import com.valnozo.lite.Quran.QuranHome;
import com.valnozo.lite.R;

public final class SetTextRunnable implements Runnable {
  public final QuranHome quranHome;

  public final StringBuilder builder;

  public SetTextRunnable(QuranHome quranHome, StringBuilder builder) {
    this.quranHome = quranHome;
    this.builder = builder;
  }

  @Override
  public final void run() {
    final QuranHome quranHome = this.quranHome;
    final StringBuilder builder = this.builder;

    Checks.checkNotNullParameter("this$0", quranHome);
    Checks.checkNotNullParameter("$builder", builder);
    ((TextView) quranHome.findViewCached(R.id.quran)).setText(builder.toString());
    ((ScrollView) quranHome.findViewCached(R.id.main)).post(new BookmarkScrollRunnable(quranHome));
    quranHome.applyTextStyle();

    if (android.os.Build.VERSION.SDK_INT >= 26) {
      JustifyHelper.justify((TextView) quranHome.findViewCached(R.id.quran));
    }

    quranHome.hideProgressBar();
  }
}
