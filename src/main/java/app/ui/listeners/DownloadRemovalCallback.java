package app.ui.listeners;

import com.valnozo.lite.Audio.DownloadService;

import java.util.Iterator;
import java.util.List;

import app.download.DownloadCallback;
import app.download.DownloadItem;
import app.repo.DownloadManager;
import app.util.Checks;

/**
 * Removes every listed download from the manager, then empties the service queue.
 */
public final class DownloadRemovalCallback implements DownloadCallback {
    public final DownloadService service;

    @Override
    public final void onResult(Object obj) {
        DownloadService downloadService = this.service;
        List list = (List) obj;
        boolean running = DownloadService.isRunning;
        Checks.checkParameterIsNotNull("this$0", downloadService);
        Checks.checkParameterIsNotNull("it", list);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            DownloadItem downloadItem = (DownloadItem) it.next();
            DownloadManager downloadManager = downloadService.fetch;
            Checks.checkNotNull(downloadManager);
            // fetch is checked on each pass, so a null manager throws before any later item is
            // removed and the queue is not cleared.
            downloadManager.remove(downloadItem.getId());
        }
        // The queue is cleared even when the list is empty.
        downloadService.queue.clear();
    }

    public DownloadRemovalCallback(DownloadService downloadService) {
        this.service = downloadService;
    }
}
