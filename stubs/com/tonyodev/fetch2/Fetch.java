// Stand-in for Fetch2's com.tonyodev.fetch2.Fetch: HTTP GET of each request to its file on a pool of background threads, events on the main Looper; like Fetch2's default namespace, one set of downloads and listeners per app.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;
import com.tonyodev.fetch2core.Func;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

public final class Fetch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, Download> downloads = new LinkedHashMap<>();
    private final ExecutorService pool;
    private final Object app;
    private static Fetch shared;

    private Fetch(FetchConfiguration configuration) {
        app = configuration.context;
        pool = Executors.newFixedThreadPool(configuration.concurrentLimit, r -> {
            Thread t = new Thread(r, "fetch2");
            t.setDaemon(true);
            return t;
        });
    }

    public static final class Impl {
        public static synchronized Fetch getInstance(FetchConfiguration configuration) {
            if (shared == null || shared.app != configuration.context) shared = new Fetch(configuration);
            return shared;
        }
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    /** Ends this client: its listeners hear no more, and the next getInstance makes a new one. */
    public void close() {
        listeners.clear();
        pool.shutdown();
        synchronized (Impl.class) {
            if (shared == this) shared = null;
        }
    }

    /**
     * Priority and network type are not read and func2 is never called here; Fetch2 schedules by
     * priority, waits for the network type, and calls func2 when enqueueing fails.
     */
    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        Download d = new Download(request.id, request.url, request.file);
        synchronized (downloads) {
            Download old = downloads.get(d.id);
            if (old == null || (old.status != Status.QUEUED && old.status != Status.DOWNLOADING)) downloads.put(d.id, d);
            else d = null;
        }
        if (d != null) {
            post(d, FetchListener::onAdded);
            post(d, (l, s) -> l.onQueued(s, false));
            Download job = d;
            pool.execute(() -> run(job));
        }
        if (func != null) main.post(() -> func.call(request));
        return this;
    }

    public Fetch getDownloads(Func<List<Download>> func) {
        List<Download> list = new ArrayList<>();
        synchronized (downloads) {
            for (Download d : downloads.values()) list.add(d.copy());
        }
        main.post(() -> func.call(list));
        return this;
    }

    public Fetch remove(int id) {
        Download d;
        synchronized (downloads) {
            d = downloads.remove(id);
            if (d == null) return this;
            d.status = Status.REMOVED;
        }
        post(d, FetchListener::onRemoved);
        return this;
    }

    private boolean move(Download d, Status from, Status to) {
        synchronized (downloads) {
            if (d.status != from) return false;
            d.status = to;
            return true;
        }
    }

    /**
     * Only the added, queued, started, progress, completed, error and removed events fire here;
     * Fetch2 also reports waiting, pause, resume, cancel, delete and block updates.
     */
    private void post(Download d, BiConsumer<FetchListener, Download> event) {
        Download s = d.copy();
        main.post(() -> {
            if (d.status == Status.REMOVED && s.status != Status.REMOVED) return; // no news of a removed download but its removal
            for (FetchListener l : listeners) event.accept(l, s);
        });
    }

    private void run(Download d) {
        if (!move(d, Status.QUEUED, Status.DOWNLOADING)) return;
        post(d, (l, s) -> l.onStarted(s, Collections.emptyList(), 1));
        // Bytes go to a .part file that is renamed only on success, and failure or removal deletes
        // it, so nothing resumes; Fetch2 writes the target file and can resume a partial one.
        File part = new File(d.file + ".part");
        Error error = Error.UNKNOWN;
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(d.url).openConnection();
            c.setConnectTimeout(20000);
            c.setReadTimeout(20000);
            int code = c.getResponseCode();
            if (code / 100 != 2) {
                error = code == 404 ? Error.HTTP_NOT_FOUND : Error.REQUEST_NOT_SUCCESSFUL;
                throw new IOException("HTTP " + code);
            }
            d.total = c.getContentLengthLong();
            part.getAbsoluteFile().getParentFile().mkdirs();
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                long start = System.currentTimeMillis(), last = start;
                int n;
                while (d.status == Status.DOWNLOADING && (n = in.read(buf)) >= 0) {
                    out.write(buf, 0, n);
                    d.downloaded += n;
                    long now = System.currentTimeMillis();
                    if (now - last >= 2000) {
                        last = now;
                        long speed = d.downloaded * 1000 / (now - start);
                        long eta = d.total > 0 && speed > 0 ? (d.total - d.downloaded) * 1000 / speed : -1;
                        post(d, (l, s) -> l.onProgress(s, eta, speed));
                    }
                }
            }
            if (d.status != Status.DOWNLOADING) {
                part.delete();
                return;
            }
            if (d.total >= 0 && d.downloaded < d.total) throw new IOException("short read");
            if (!part.renameTo(new File(d.file))) throw new IOException("cannot write " + d.file);
            d.total = d.downloaded;
            if (move(d, Status.DOWNLOADING, Status.COMPLETED)) post(d, FetchListener::onCompleted);
        } catch (Exception e) {
            part.delete();
            Error err = e instanceof UnknownHostException ? Error.UNKNOWN_HOST
                    : e instanceof SocketTimeoutException ? Error.CONNECTION_TIMED_OUT : error;
            if (move(d, Status.DOWNLOADING, Status.FAILED)) post(d, (l, s) -> l.onError(s, err, e));
        } finally {
            if (c != null) c.disconnect();
        }
    }
}
