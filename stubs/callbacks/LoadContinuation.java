// Stand-in for the Play ads SDK's obfuscated load continuation (not served): keeps the result, then loads on.
package callbacks;

import java.util.function.Function;

import app.support.Loader;
import app.support.ResultHolder;
import app.support.TaskFuture;

public final class LoadContinuation implements Function<Object, TaskFuture> {
    public final Object owner;
    public final ResultHolder holder;
    public final Loader loader;
    public final int kind;

    public LoadContinuation(Object owner, ResultHolder holder, Loader loader, int kind) {
        this.owner = owner;
        this.holder = holder;
        this.loader = loader;
        this.kind = kind;
    }

    public TaskFuture apply(Object value) {
        holder.result = value;
        return loader.start();
    }
}
