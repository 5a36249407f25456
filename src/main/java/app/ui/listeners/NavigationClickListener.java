/*
 * Handles clicks for the audio, Quran, dreams and main screens through one listener type. The
 * action number picks the branch, and the stored activity is cast to that branch's screen type.
 * The busiest branch steps the Quran reader back one surah: it updates the surah number on
 * QuranHome, looks the surah up in the repository in the saved language, and reloads the ayahs. It
 * then refreshes whichever of the surah list and favorites panels is showing. The other branches
 * give brief press feedback and then toggle the audio surah list, switch dreams content to
 * English, or open Settings.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnozo.lite.Audio.AudioHome;
import com.valnozo.lite.Azan.Settings;
import com.valnozo.lite.Quran.QuranHome;
import com.valnozo.lite.R;
import com.valnozo.lite.base.BaseActivity;
import com.valnozo.lite.dreams.DreamsHome;
import com.valnozo.lite.main.MainActivity;

import app.config.AppConfig;
import models.Surah;
import app.database.SurahRepository;
import adapters.QuranAdapter;
import app.quran.ui.DispatchRunnable;
import app.util.Checks;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity activity;

    public NavigationClickListener(BaseActivity baseActivity, int action) {
        this.action = action;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AudioHome audioHome = (AudioHome) this.activity;
                int audioIndex = AudioHome.DEFAULT_INDEX;
                Checks.checkParameterIsNotNull("this$0", audioHome);
                // Action 0 expects AudioHome. The label is set to 0.5 alpha and a DispatchRunnable
                // is posted on a new Handler for 100 ms later, while toggleAllSurahs runs
                // immediately.
                View allSurahsView = (TextView) audioHome.findViewCached(R.id.allSurahs);
                Checks.checkExpressionValueIsNotNull("allSurahs", allSurahsView);
                allSurahsView.setAlpha(0.5f);
                new Handler().postDelayed(new DispatchRunnable(allSurahsView, 1), 100L);
                audioHome.toggleAllSurahs();
                return;
            case 1:
                QuranHome quranHome = (QuranHome) this.activity;
                int quranIndex = QuranHome.START_INDEX;
                Checks.checkParameterIsNotNull("this$0", quranHome);
                ImageView preSurahView = (ImageView) quranHome.findViewCached(R.id.preSurah);
                DelayedViewTask.postDelayedTask(preSurahView, 1, ImageFadeHelper.fadeImage("preSurah", preSurahView, 0.5f), 100L);
                // Step back one surah, wrapping around to the last one
                quranHome.surahNo--;
                // Example: surahNo 1 becomes 0, fails the check and is set to 114; surahNo 5
                // simply becomes 4.
                if (quranHome.surahNo < 1) {
                    quranHome.surahNo = 114;
                }
                SurahRepository surahRepository = quranHome.database;
                Checks.checkNotNull(surahRepository);
                SharedPreferences preferences = quranHome.getSharedPreferences("prayerTimes", 0);
                Checks.checkExpressionValueIsNotNull("context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)", preferences);
                String[] entries = AppConfig.ENTRIES;
                // The lookup language comes from "selectedLanguage" and defaults to "en" when
                // unset.
                String language = preferences.getString("selectedLanguage", "en");
                Checks.checkNotNull(language);
                Surah surah = surahRepository.getSurah(quranHome.surahNo, language);
                // surahNo is changed before the lookup. When getSurah returns null, the number
                // stays decremented while the name, ayahs and panels keep their earlier content.
                if (surah != null) {
                    quranHome.surahName = surah.name;
                    quranHome.loadAyahs();
                    // isShown is true only when the panel and all its ancestors are visible, so
                    // hidden panels are not refreshed here. The surah adapter takes the new
                    // number, and notifyDataSetChanged rebinds its rows.
                    if (quranHome.findViewCached(R.id.quranSurahs).isShown()) {
                        QuranAdapter quranAdapter = quranHome.surahsAdapter;
                        if (quranAdapter != null) {
                            quranAdapter.surahNo = quranHome.surahNo;
                            quranAdapter.notifyDataSetChanged();
                        }
                    }
                    if (quranHome.findViewCached(R.id.quranFavorites).isShown()) {
                        quranHome.refreshFavorites();
                    }
                }
                return;
            case 2:
                DreamsHome dreamsHome = (DreamsHome) this.activity;
                int dreamsIndex = DreamsHome.DEFAULT_VALUE;
                Checks.checkParameterIsNotNull("this$0", dreamsHome);
                View button = (Button) dreamsHome.findViewCached(R.id.english);
                Checks.checkExpressionValueIsNotNull("english", button);
                button.setAlpha(0.5f);
                new Handler().postDelayed(new DispatchRunnable(button, 1), 100L);
                // languageId 2 is set before the tab style and rebuild calls. This mirrors the
                // Arabic branch in ActionClickListener, which sets 1.
                dreamsHome.languageId = 2;
                dreamsHome.applyEnglishTabStyle();
                dreamsHome.setupDreamBooks();
                dreamsHome.setupAlphabetGrid();
                return;
            // Any action other than 0 to 2 expects MainActivity. Settings is started with the
            // application context rather than the activity.
            default:
                MainActivity mainActivity = (MainActivity) this.activity;
                int mainIndex = MainActivity.DEFAULT_INDEX;
                Checks.checkParameterIsNotNull("this$0", mainActivity);
                LinearLayout settingsView = (LinearLayout) mainActivity.findViewCached(R.id.settings);
                MiscUtils.fadeLayout("settings", settingsView, 0.5f).postDelayed(new DispatchRunnable(settingsView, 1), 100L);
                mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), Settings.class));
                return;
        }
    }
}
