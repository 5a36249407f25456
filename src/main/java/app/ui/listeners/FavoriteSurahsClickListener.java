/*
 * Plays the surah tapped in the favorite-surahs list for the current reciter. Playback that is
 * running or paused is stopped, and the tapped entry's surah number becomes current. Its favorite
 * state is refreshed from preferences, the panel is toggled and the matching track URL is played.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.audio.list.FavoriteSurahsAdapter;
import app.settings.AppPreferences;
import app.theme.UiUtils;
import app.util.Checks;
import com.valnozo.lite.Audio.AudioHome;
import models.FavoriteSurahModel;

import java.util.ArrayList;

public final class FavoriteSurahsClickListener implements AdapterView.OnItemClickListener {

    public final AudioHome activity;

    public FavoriteSurahsClickListener(AudioHome audioHome) {
        this.activity = audioHome;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AudioHome audioHome = this.activity;
        int audioIndex = AudioHome.DEFAULT_INDEX;
        Checks.checkParameter("this$0", audioHome);
        if (AudioPlayer.playing || AudioPlayer.paused) {
            audioHome.stopPlayback();
        }
        FavoriteSurahsAdapter favoriteSurahsAdapter = audioHome.favoriteSurahsAdapter;
        Checks.checkNotNull(favoriteSurahsAdapter);
        ArrayList<FavoriteSurahModel> arrayList = favoriteSurahsAdapter.items;
        // An empty list ends the click after playback has already been stopped; otherwise position
        // indexes the adapter's items.
        if (arrayList.size() == 0) {
            return;
        }
        audioHome.currentSurah = arrayList.get(position).surahNo;
        // Favorite status is looked up by reciter folder and by the surah number as a string;
        // surah 2, for example, is checked as "2".
        audioHome.updateCurrentSurah(AppPreferences.isAudioFavoriteSurah(audioHome, audioHome.getReciterFolder(), String.valueOf(audioHome.currentSurah)));
        audioHome.toggleFavoriteSurahs();
        audioHome.playUrl(UiUtils.buildTrackUrl(audioHome.currentSurah, audioHome.getReciterFolder()));
    }
}
