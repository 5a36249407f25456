// Stand-in for Fetch2's com.tonyodev.fetch2.FetchConfiguration (its Builder).
package com.tonyodev.fetch2;

import android.content.Context;

public final class FetchConfiguration {
    final Context context;
    final int concurrentLimit;

    FetchConfiguration(Context context, int concurrentLimit) {
        this.context = context;
        this.concurrentLimit = concurrentLimit;
    }

    /**
     * Only the concurrency limit can be set here; Fetch2's builder also takes a namespace, a
     * downloader and a progress interval.
     */
    public static final class Builder {
        private final Context context;
        private int limit = 1;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(context, limit);
        }
    }
}
