/*
 * Plays the reciter tapped in the all-reciters list. Any playback that is running or paused is
 * stopped, and the reciter at the tapped position becomes current. An initial surah is chosen and
 * the panel is toggled. Finally the track URL built from that surah and the reciter folder is
 * played.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.audio.list.AllRecitersAdapter;
import app.theme.UiUtils;
import app.util.Checks;
import com.valnozo.lite.Audio.AudioHome;
import models.ReciterModel;

import java.util.ArrayList;

public final class AllRecitersClickListener implements AdapterView.OnItemClickListener {

    public final AudioHome activity;

    public AllRecitersClickListener(AudioHome audioHome) {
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
        AllRecitersAdapter allRecitersAdapter = audioHome.allRecitersAdapter;
        Checks.checkNotNull(allRecitersAdapter);
        ArrayList<ReciterModel> reciters = allRecitersAdapter.list;
        // Playback is stopped even when the list is empty; the empty check only keeps
        // get(position) from throwing.
        if (reciters.size() == 0) {
            return;
        }
        audioHome.currentReciter = reciters.get(position);
        audioHome.selectInitialSurah();
        audioHome.toggleAllReciters();
        audioHome.playUrl(UiUtils.buildTrackUrl(audioHome.currentSurah, audioHome.getReciterFolder()));
    }
}
