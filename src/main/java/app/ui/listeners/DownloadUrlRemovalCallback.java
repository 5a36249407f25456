/*
 * Receives a Fetch download list and removes, from the service's Fetch instance, the first
 * download whose URL matches the one captured at construction.
 */
package app.ui.listeners;

import com.valnozo.lite.Audio.DownloadService;

import java.util.Iterator;
import java.util.List;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2core.Func;

import app.util.Checks;

public final class DownloadUrlRemovalCallback implements Func<List<Download>> {
    public final String url;
    public final DownloadService service;

    @Override
    public final void call(List<Download> obj) {
        String url = this.url;
        DownloadService downloadService = this.service;
        List list = (List) obj;
        Checks.checkParameterIsNotNull("$url", url);
        Checks.checkParameterIsNotNull("this$0", downloadService);
        Checks.checkParameterIsNotNull("it", list);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Download downloadItem = (Download) it.next();
            // Only the first match is removed, because the method returns right after it, so later
            // entries with the same URL stay. When nothing matches, the list is walked to the end
            // with no effect.
            if (Checks.areEqual(downloadItem.getUrl(), url)) {
                Fetch downloadManager = downloadService.fetch;
                Checks.checkNotNull(downloadManager);
                downloadManager.remove(downloadItem.getId());
                return;
            }
        }
    }

    public DownloadUrlRemovalCallback(DownloadService downloadService, String url) {
        this.url = url;
        this.service = downloadService;
    }
}
