/*
 * Restores a saved bookmark position. It reads the vertical offset stored as a string under
 * "bookmark_surah_scrolly" in the "prayerTimes" preferences and scrolls the QuranHome's main
 * ScrollView to it. It then resets the stored value to "0" so the jump happens just once.
 */
package app.quran.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ScrollView;

import app.util.Checks;
import com.valnozo.lite.Quran.QuranHome;
import com.valnozo.lite.R;

public final class BookmarkScrollRunnable implements Runnable {
  public final QuranHome quranHome;

  public BookmarkScrollRunnable(QuranHome quranHome) {
    this.quranHome = quranHome;
  }


  @Override
  public final void run() {
    final QuranHome quranHome = this.quranHome;
    int START_INDEX = QuranHome.START_INDEX;

    Checks.checkNotNullParameter("this$0", quranHome);
    ScrollView scrollView = (ScrollView)quranHome.findViewCached(R.id.main);
    SharedPreferences prefs = quranHome.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE);
    Checks.checkNotNullExpression("context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)", prefs);
    
    String scrollY = prefs.getString("bookmark_surah_scrolly", "0");
    Checks.checkNotNull(scrollY);
    
    // A missing key yields "0", which scrolls to the top. A stored string that is not a whole
    // number makes parseInt throw NumberFormatException.
    scrollView.scrollTo(0, Integer.parseInt(scrollY));
    SharedPreferences prefs2 = quranHome.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE);
    Checks.checkNotNullExpression("context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)", prefs2);
    prefs2.edit().putString("bookmark_surah_scrolly", "0").apply();
  }
}
