/*
 * Handles a tap on a surah row's cancel-download control. It flashes the control and broadcasts a
 * "CancelDownload" intent whose "url" extra is built from the surah number and the adapter's
 * reciter folder. It then deletes any file already at the matching local track path, clears that
 * row's download state and redraws the list.
 */
package app.audio.list;

import android.content.Intent;
import android.view.View;

import app.theme.UiUtils;

import models.SurahModel;

import java.io.File;

final public class CancelDownloadClickListener implements View.OnClickListener{
    public final AllSurahsAdapter.SurahViewHolder holder;
    public final AllSurahsAdapter adapter;
    public final SurahModel model;
    public final int position;

    public CancelDownloadClickListener(
            AllSurahsAdapter.SurahViewHolder holder,
            AllSurahsAdapter adapter,
            SurahModel model,
            int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        AllSurahsAdapter.SurahViewHolder localHolder = holder;
        AllSurahsAdapter localAdapter = adapter;
        SurahModel localModel = model;

        UiUtils.flashViewAlpha(localHolder.cancelDownload);

        Intent intent = new Intent("CancelDownload");
        String localReciterFolder = localAdapter.reciterFolder;
        String url = UiUtils.buildTrackUrl(localModel.surahNo, localReciterFolder);
        intent.putExtra("url", url);
        localAdapter.context.sendBroadcast(intent);

        String filePath = UiUtils.getTrackFilePath(localModel.surahNo, localReciterFolder);
        File file = new File(filePath);
        // The existence check skips deletion when nothing has been written yet, and the delete
        // result is not checked.
        if (file.exists()) {
            file.delete();
        }

        // The position was fixed when the listener was built and must still be a valid index into
        // surahs.
        localAdapter.surahs.get(position).downloaded = false;
        localAdapter.surahs.get(position).downloading = false;
        localAdapter.surahs.get(position).downloadPercentage = 0;
        // This rebinds every row, not only this position.
        localAdapter.notifyDataSetChanged();
    }
}
