/*
 * Receives the download list from a Fetch query and removes each download from the service's Fetch
 * instance by id, then empties the service's queue.
 */
package app.ui.listeners;

import com.valnozo.lite.Audio.DownloadService;

import java.util.Iterator;
import java.util.List;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2core.Func;

import app.util.Checks;

public final class DownloadRemovalCallback implements Func<List<Download>> {
    public final DownloadService service;

    @Override
    public final void call(List<Download> obj) {
        DownloadService downloadService = this.service;
        List list = (List) obj;
        Checks.checkParameterIsNotNull("this$0", downloadService);
        Checks.checkParameterIsNotNull("it", list);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Download downloadItem = (Download) it.next();
            Fetch downloadManager = downloadService.fetch;
            Checks.checkNotNull(downloadManager);
            downloadManager.remove(downloadItem.getId());
        }
        // The queue is cleared after the loop, even when the list is empty, so it ends empty
        // whatever Fetch reported.
        downloadService.queue.clear();
    }

    public DownloadRemovalCallback(DownloadService downloadService) {
        this.service = downloadService;
    }
}
