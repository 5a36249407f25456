/*
 * Reloads a QuranHome's verses when run, then pushes its current surah number into the surah list
 * adapter, if one exists, and notifies it so the list redraws for that surah.
 */
package app.quran.ui;

import app.util.Checks;
import com.valnozo.lite.Quran.QuranHome;
import adapters.QuranAdapter;

public final class AdapterRefreshRunnable implements Runnable {
  public final QuranHome quranHome;

  public AdapterRefreshRunnable(QuranHome quranHome) {
    this.quranHome = quranHome;
  }


  @Override
  public final void run() {
    final QuranHome quranHome = this.quranHome;
    int START_INDEX = QuranHome.START_INDEX;

    Checks.checkNotNullParameter("this$0", quranHome);
    quranHome.loadAyahs();
    
    QuranAdapter adapter = quranHome.surahsAdapter;
    
    if (adapter != null) {
      adapter.surahNo = quranHome.surahNo;
      adapter.notifyDataSetChanged();
    }
  }
}
