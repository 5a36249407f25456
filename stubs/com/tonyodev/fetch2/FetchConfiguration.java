// Stand-in for Fetch2's com.tonyodev.fetch2.FetchConfiguration (its Builder).
package com.tonyodev.fetch2;

import android.content.Context;

public final class FetchConfiguration {
    final int concurrentLimit;

    FetchConfiguration(int concurrentLimit) {
        this.concurrentLimit = concurrentLimit;
    }

    public static final class Builder {
        private int limit = 1;

        public Builder(Context context) {
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(limit);
        }
    }
}
