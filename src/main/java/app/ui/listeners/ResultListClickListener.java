/*
 * Handles item clicks for three lists chosen by type. Type 0 plays a surah picked from the audio
 * screen's all-surahs list, and type 1 opens a Quran bookmark. Any other value jumps to a page of
 * the dreams list. Each branch casts the stored activity to that screen's class, updates the
 * screen's current selection, and closes or toggles the panel holding the list before loading the
 * new content.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import app.audio.list.AllSurahsAdapter;
import models.Bookmark;
import app.quran.tasks.QuranScrollTask;
import app.settings.AppPreferences;
import app.theme.UiUtils;
import app.util.Checks;
import com.valnozo.lite.Audio.AudioHome;
import com.valnozo.lite.Quran.QuranHome;
import com.valnozo.lite.base.BaseActivity;
import com.valnozo.lite.dreams.DreamsList;
import models.SurahModel;

import java.util.ArrayList;

public final class ResultListClickListener implements AdapterView.OnItemClickListener {

    // Selects which screen's item handler runs.
    public final int type;

    public final BaseActivity activity;

    public ResultListClickListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.type) {
            case 0:
                AudioHome audioHome = (AudioHome) this.activity;
                int audioIndex = AudioHome.DEFAULT_INDEX;
                Checks.checkParameter("this$0", audioHome);
                // Stopping happens before the empty check, so a click on an empty list still halts
                // playback.
                if (AudioPlayer.playing || AudioPlayer.paused) {
                    audioHome.stopPlayback();
                }
                AllSurahsAdapter allSurahsAdapter = audioHome.allSurahsAdapter;
                Checks.checkNotNull(allSurahsAdapter);
                ArrayList<SurahModel> surahs = allSurahsAdapter.surahs;
                if (surahs.size() == 0) {
                    return;
                }
                audioHome.currentSurah = surahs.get(position).surahNo;
                // Refreshes the current surah display with its favorite flag for this reciter
                // folder, before the panel is toggled and the track URL is played.
                audioHome.updateCurrentSurah(AppPreferences.isAudioFavoriteSurah(audioHome, audioHome.getReciterFolder(), String.valueOf(audioHome.currentSurah)));
                audioHome.toggleAllSurahs();
                audioHome.playUrl(UiUtils.buildTrackUrl(audioHome.currentSurah, audioHome.getReciterFolder()));
                return;
            case 1:
                QuranHome quranHome = (QuranHome) this.activity;
                int quranIndex = QuranHome.START_INDEX;
                Checks.checkParameter("this$0", quranHome);
                // The tapped bookmark supplies the surah number and name; position indexes
                // quranHome.bookmarks directly.
                Object item = quranHome.bookmarks.get(position);
                Checks.checkExpressionValue("favoriteModels.get(position)", item);
                Bookmark bookmark = (Bookmark) item;
                quranHome.surahNo = bookmark.surahNo;
                quranHome.surahName = bookmark.surahName;
                quranHome.toggleFavorites();
                // A QuranScrollTask with code 1 runs 500 ms after the favorites panel is toggled.
                new Handler().postDelayed(new QuranScrollTask(quranHome, 1), 500L);
                return;
            default:
                DreamsList dreamsList = (DreamsList) this.activity;
                int dreamsIndex = DreamsList.ZERO;
                Checks.checkParameter("this$0", dreamsList);
                dreamsList.togglePanels();
                // Pages start at one, so position 0 becomes page 1, and refreshPageData then loads
                // that page.
                dreamsList.currentPage = position + 1;
                dreamsList.refreshPageData();
                return;
        }
    }
}
