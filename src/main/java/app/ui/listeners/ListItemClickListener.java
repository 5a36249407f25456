/*
 * Handles item clicks for two lists, chosen by type. Type 0 picks a reciter from the audio
 * screen's favorite-reciters list, copies it into a fresh ReciterModel, selects an initial surah
 * and plays its URL. Any other value picks a surah from the Quran screen's list: it sets the surah
 * number and name, toggles the list and refreshes through an AdapterRefreshRunnable half a second
 * later.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import app.audio.list.FavoriteRecitersAdapter;
import app.quran.ui.AdapterRefreshRunnable;
import app.theme.UiUtils;
import app.util.Checks;
import com.valnozo.lite.Audio.AudioHome;
import com.valnozo.lite.Quran.QuranHome;
import com.valnozo.lite.base.BaseActivity;
import models.FavoriteReciterModel;
import models.ReciterModel;

import java.util.ArrayList;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {

    // Selects which screen's item handler runs.
    public final int type;

    public final BaseActivity activity;

    public ListItemClickListener(BaseActivity baseActivity, int type) {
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
                // A click on position 0 is ignored outright, before any playback is stopped.
                if (position == 0) {
                    return;
                }
                if (AudioPlayer.playing || AudioPlayer.paused) {
                    audioHome.stopPlayback();
                }
                FavoriteRecitersAdapter favoriteRecitersAdapter = audioHome.favoriteRecitersAdapter;
                Checks.checkNotNull(favoriteRecitersAdapter);
                ArrayList<FavoriteReciterModel> favoriteReciters = favoriteRecitersAdapter.items;
                if (favoriteReciters.size() == 0) {
                    return;
                }
                Object item = favoriteReciters.get(position);
                Checks.checkExpressionValue("models.get(position)", item);
                FavoriteReciterModel favoriteReciterModel = (FavoriteReciterModel) item;
                // Builds the current reciter from the favorite's name, rewayat, letter, folder,
                // surah count, surah list and heart fields, in that order for ReciterModel's
                // constructor.
                audioHome.currentReciter = new ReciterModel(favoriteReciterModel.name, favoriteReciterModel.rewayat, favoriteReciterModel.letter, favoriteReciterModel.folder, favoriteReciterModel.surahsCount, favoriteReciterModel.surahs, favoriteReciterModel.heart);
                audioHome.selectInitialSurah();
                audioHome.toggleFavoriteReciters();
                audioHome.playUrl(UiUtils.buildTrackUrl(audioHome.currentSurah, audioHome.getReciterFolder()));
                return;
            default:
                QuranHome quranHome = (QuranHome) this.activity;
                int quranIndex = QuranHome.START_INDEX;
                Checks.checkParameter("this$0", quranHome);
                // List positions start at zero and surah numbers at one, so position 0 selects
                // surah 1 and position 113 selects surah 114.
                quranHome.surahNo = position + 1;
                quranHome.surahName = quranHome.surahs.get(position).name;
                quranHome.toggleSurahs();
                // The refresh runs 500 ms after the surahs list is toggled.
                new Handler().postDelayed(new AdapterRefreshRunnable(quranHome), 500L);
                return;
        }
    }
}
