/*
 * Runs whatever runnable is pending and clears it in one atomic getAndSet, so a repeated or
 * concurrent run() finds null and does nothing.
 */
package app.support;

import java.util.concurrent.atomic.AtomicReference;

public final class OnceRunnable implements Runnable {
    public final AtomicReference pending;

    public OnceRunnable(AtomicReference pending) {
        this.pending = pending;
    }

    @Override
    public final void run() {
        Runnable runnable = (Runnable) this.pending.getAndSet(null);
        if (runnable != null) {
            runnable.run();
        }
    }
}
