package app.ui.listeners;

import com.valnozo.lite.Audio.DownloadService;

import java.util.Iterator;
import java.util.List;

import app.download.DownloadCallback;
import app.download.DownloadItem;
import app.util.Checks;

/**
 * Stops the download service once the reported list holds no item in status 10, 2 or 3.
 */
public final class ServiceStopCallback implements DownloadCallback {
    public final DownloadService service;

    @Override
    public final void onResult(Object obj) {
        DownloadService downloadService = this.service;
        List list = (List) obj;
        boolean running = DownloadService.isRunning;
        Checks.checkParameterIsNotNull("this$0", downloadService);
        Checks.checkParameterIsNotNull("it", list);
        Iterator it = list.iterator();
        // Stop the service only when no download is still in an active state
        boolean shouldStop = true;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            DownloadItem downloadItem = (DownloadItem) it.next();
            // One such item is enough to keep the service alive, so the scan stops at the first
            // match.
            if (downloadItem.getStatus() == 10 || downloadItem.getStatus() == 2 || downloadItem.getStatus() == 3) {
                shouldStop = false;
                break;
            }
        }
        // An empty list leaves shouldStop true, so the service stops.
        if (shouldStop) {
            downloadService.stopSelf();
        }
    }

    public ServiceStopCallback(DownloadService downloadService) {
        this.service = downloadService;
    }
}
