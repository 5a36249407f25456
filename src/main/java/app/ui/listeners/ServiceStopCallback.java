package app.ui.listeners;

import com.valnozo.lite.Audio.DownloadService;

import java.util.Iterator;
import java.util.List;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.Func;

import app.util.Checks;

/**
 * Stops the download service once the reported list holds no item in status ADDED, QUEUED or DOWNLOADING.
 */
public final class ServiceStopCallback implements Func<List<Download>> {
    public final DownloadService service;

    @Override
    public final void call(List<Download> obj) {
        DownloadService downloadService = this.service;
        List list = (List) obj;
        Checks.checkParameterIsNotNull("this$0", downloadService);
        Checks.checkParameterIsNotNull("it", list);
        Iterator it = list.iterator();
        // Stop the service only when no download is still in an active state
        boolean shouldStop = true;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Download downloadItem = (Download) it.next();
            // One such item is enough to keep the service alive, so the scan stops at the first
            // match.
            if (downloadItem.getStatus() == Status.ADDED || downloadItem.getStatus() == Status.QUEUED || downloadItem.getStatus() == Status.DOWNLOADING) {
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
