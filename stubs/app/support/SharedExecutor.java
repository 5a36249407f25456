// Stand-in for the Play ads SDK's obfuscated shared executor (not served): runs tasks on a pool.
package app.support;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SharedExecutor implements Executor {
    private final Executor pool = Executors.newCachedThreadPool();

    public void execute(Runnable task) { pool.execute(task); }
}
