// Stand-in for the Play ads SDK's copy of Guava's directExecutor (not served).
package app.support;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    public void execute(Runnable task) { task.run(); }
}
