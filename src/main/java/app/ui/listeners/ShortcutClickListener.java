/*
 * Handles shortcut buttons per screen, picked by the int type. Type 0 toggles the audio
 * favorite-surahs panel, type 1 advances the Quran screen to the next surah, and type 2 shows or
 * hides the dreams browse panel. Any other value opens the Quran screen from the main screen. Each
 * branch casts the stored activity to the class its type expects and gives the tapped view brief
 * fade feedback, through a delayed task or a DispatchRunnable, before acting.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import models.Surah;
import app.database.SurahRepository;
import adapters.QuranAdapter;
import app.quran.ui.DispatchRunnable;
import app.util.Checks;
import com.valnozo.lite.Audio.AudioHome;
import com.valnozo.lite.Quran.QuranHome;
import com.valnozo.lite.R;
import com.valnozo.lite.base.BaseActivity;
import com.valnozo.lite.dreams.DreamsHome;
import com.valnozo.lite.main.MainActivity;

public final class ShortcutClickListener implements View.OnClickListener {

    // Selects which screen's click handler runs.
    public final int type;

    /**
     * Screen the click acts on. Its class must match the type (type 2, for example, needs
     * DreamsHome), or the cast throws.
     */
    public final BaseActivity activity;

    public ShortcutClickListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AudioHome audioHome = (AudioHome) this.activity;
                int audioIndex = AudioHome.DEFAULT_INDEX;
                Checks.checkParameter("this$0", audioHome);
                ImageView favoriteView = (ImageView) audioHome.findViewCached(R.id.favoriteSurahs);
                DelayedViewTask.postDelayedTask(favoriteView, 1, ImageFadeHelper.fadeImage("favoriteSurahs", favoriteView, 0.5f), 100L);
                audioHome.toggleFavoriteSurahs();
                return;
            case 1:
                QuranHome quranHome = (QuranHome) this.activity;
                int quranIndex = QuranHome.START_INDEX;
                Checks.checkParameter("this$0", quranHome);
                ImageView nextSurahView = (ImageView) quranHome.findViewCached(R.id.nextSurah);
                DelayedViewTask.postDelayedTask(nextSurahView, 1, ImageFadeHelper.fadeImage("nextSurah", nextSurahView, 0.5f), 100L);
                // Advances one surah and wraps after 114: from 114 the number becomes 115, exceeds
                // the limit and is set to 1.
                int nextSurahNo = quranHome.surahNo + 1;
                quranHome.surahNo = nextSurahNo;
                if (nextSurahNo > 114) {
                    quranHome.surahNo = 1;
                }
                SurahRepository surahRepository = quranHome.database;
                Checks.checkNotNull(surahRepository);
                // Surah text is fetched in the language stored under "selectedLanguage" in the
                // "prayerTimes" preferences, or "en" when unset.
                SharedPreferences sharedPreferences = quranHome.getSharedPreferences("prayerTimes", 0);
                Checks.checkExpressionValue("context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)", sharedPreferences);
                String language = sharedPreferences.getString("selectedLanguage", "en");
                Checks.checkNotNull(language);
                Surah surah = surahRepository.getSurah(quranHome.surahNo, language);
                // If the repository returns no surah, the number has already advanced, but the
                // name and ayahs stay as before and no list is refreshed.
                if (surah != null) {
                    quranHome.surahName = surah.name;
                    quranHome.loadAyahs();
                    // The surahs adapter gets the new number and is redrawn only while that list
                    // is on screen.
                    if (quranHome.findViewCached(R.id.quranSurahs).isShown()) {
                        QuranAdapter quranAdapter = quranHome.surahsAdapter;
                        if (quranAdapter != null) {
                            quranAdapter.surahNo = quranHome.surahNo;
                            quranAdapter.notifyDataSetChanged();
                        }
                    }
                    // Favorites are refreshed only when their panel is visible.
                    if (quranHome.findViewCached(R.id.quranFavorites).isShown()) {
                        quranHome.refreshFavorites();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                DreamsHome dreamsHome = (DreamsHome) this.activity;
                int dreamsIndex = DreamsHome.DEFAULT_VALUE;
                Checks.checkParameter("this$0", dreamsHome);
                ImageView toggleView = (ImageView) dreamsHome.findViewCached(R.id.toggleBrowsePanel);
                DelayedViewTask.postDelayedTask(toggleView, 1, ImageFadeHelper.fadeImage("toggleBrowsePanel", toggleView, 0.5f), 100L);
                // Visibility 8 is GONE and 0 is VISIBLE. A shown browse panel is hidden and its
                // button gets the down arrow; a hidden one is shown with the up arrow. The main
                // layout is made visible in both cases.
                if (((LinearLayout) dreamsHome.findViewCached(R.id.browsePanel)).isShown()) {
                    ((ImageView) dreamsHome.findViewCached(R.id.toggleBrowsePanel)).setImageResource(R.drawable.arrow_down);
                    ((LinearLayout) dreamsHome.findViewCached(R.id.browsePanel)).setVisibility(8);
                    ((LinearLayout) dreamsHome.findViewCached(R.id.main)).setVisibility(0);
                    return;
                } else {
                    ((ImageView) dreamsHome.findViewCached(R.id.toggleBrowsePanel)).setImageResource(R.drawable.arrow_up);
                    ((LinearLayout) dreamsHome.findViewCached(R.id.browsePanel)).setVisibility(0);
                    ((LinearLayout) dreamsHome.findViewCached(R.id.main)).setVisibility(0);
                    return;
                }
            default:
                MainActivity mainActivity = (MainActivity) this.activity;
                int mainIndex = MainActivity.DEFAULT_INDEX;
                Checks.checkParameter("this$0", mainActivity);
                LinearLayout quranLayout = (LinearLayout) mainActivity.findViewCached(R.id.quran);
                MiscUtils.fadeLayout("quran", quranLayout, 0.5f).postDelayed(new DispatchRunnable(quranLayout, 1), 100L);
                // Starts QuranHome with an explicit intent built on the application context.
                mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), (Class<?>) QuranHome.class));
                return;
        }
    }
}
