/*
 * Does the same cancel-download work as the plain surah list, but for a row in the favorites
 * adapter. The tap flashes the row's cancel button and broadcasts a "CancelDownload" intent
 * carrying the track URL for this surah and reciter folder. It removes the local track file if one
 * exists, then resets the entry's downloaded, downloading and percentage fields before a full
 * refresh.
 */
package app.audio.list;

import android.content.Intent;
import android.view.View;

import app.theme.UiUtils;

import models.FavoriteSurahModel;

import java.io.File;

final public class FavoriteCancelDownloadClickListener implements View.OnClickListener{
    public final int position;
    public final FavoriteSurahsAdapter.FavoriteSurahsViewHolder holder;
    public final FavoriteSurahsAdapter adapter;
    public final FavoriteSurahModel model;

    public FavoriteCancelDownloadClickListener(int position,
                                        FavoriteSurahsAdapter.FavoriteSurahsViewHolder holder,
                                        FavoriteSurahsAdapter adapter,
                                        FavoriteSurahModel model
    ) {
        this.holder = holder;
        this.adapter = adapter;
        this.model = model;
        this.position = position;

    }

    @Override
    public final void onClick(View it) {
        FavoriteSurahsAdapter.FavoriteSurahsViewHolder localHolder = holder;
        FavoriteSurahsAdapter localAdapter = adapter;
        FavoriteSurahModel localModel = model;
        // The index comes from construction time, so it must still match the entry's place in
        // items when the tap happens.
        int position = this.position;

        UiUtils.flashViewAlpha(localHolder.cancelDownloadButton);

        Intent intent = new Intent("CancelDownload");
        String localReciterFolder = localAdapter.reciterFolder;
        // The URL and the file path below share the same surah number and reciter folder, so both
        // refer to one track.
        String url = UiUtils.buildTrackUrl(localModel.surahNo, localReciterFolder);
        intent.putExtra("url", url);
        localAdapter.context.sendBroadcast(intent);

        String filePath = UiUtils.getTrackFilePath(localModel.surahNo, localReciterFolder);
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

        localAdapter.items.get(position).downloaded = false;
        localAdapter.items.get(position).downloading = false;
        localAdapter.items.get(position).downloadPercentage = 0;
        // All rows are rebound, so the cleared progress shows at once.
        localAdapter.notifyDataSetChanged();
    }
}
