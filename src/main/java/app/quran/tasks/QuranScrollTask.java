package app.quran.tasks;

import android.widget.ScrollView;

import adapters.QuranAdapter;
import app.util.Checks;
import com.valnozo.lite.Quran.QuranHome;
import com.valnozo.lite.R;

/** Loads the surah picked from the favorites, points the surah list at it and scrolls to its top. */
public final class QuranScrollTask implements Runnable {
  public final QuranHome quranHome;
  public final int kind;

  public QuranScrollTask(QuranHome quranHome, int kind) {
    this.quranHome = quranHome;
    this.kind = kind;
  }

  @Override
  public final void run() {
    // Throws before any loading if quranHome is null.
    Checks.checkNotNullParameter("this$0", quranHome);
    quranHome.loadAyahs();
    QuranAdapter adapter = quranHome.surahsAdapter;
    // Without an adapter the ayahs still load and the view still scrolls; only the adapter's surah
    // number is not updated.
    if (adapter != null) {
      adapter.surahNo = quranHome.surahNo;
      adapter.notifyDataSetChanged();
    }
    ((ScrollView) quranHome.findViewCached(R.id.main)).scrollTo(0, 0);
  }
}
