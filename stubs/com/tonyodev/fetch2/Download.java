// Stand-in for Fetch2's com.tonyodev.fetch2.Download (a snapshot of one download).
package com.tonyodev.fetch2;

/**
 * Fetch2's Download also exposes the file, byte counts and error; here only id, url, status and
 * progress can be read.
 */
public final class Download {
    final int id;
    final String url, file;
    volatile Status status = Status.QUEUED;
    volatile long downloaded, total = -1;

    Download(int id, String url, String file) {
        this.id = id;
        this.url = url;
        this.file = file;
    }

    Download copy() {
        Download d = new Download(id, url, file);
        d.status = status;
        d.downloaded = downloaded;
        d.total = total;
        return d;
    }

    public int getId() { return id; }
    public String getUrl() { return url; }
    public Status getStatus() { return status; }
    public int getProgress() { return total < 1 ? -1 : downloaded >= total ? 100 : (int) (downloaded * 100 / total); }
}
