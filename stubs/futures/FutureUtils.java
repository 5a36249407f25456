// Stand-in for the Play ads SDK's copy of Guava's Futures (not served), on CompletableFuture.
package futures;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

import app.support.TaskFuture;

public final class FutureUtils {
    public static TaskFuture transform(TaskFuture future, Function<Object, Object> function, Executor executor) {
        TaskFuture result = new TaskFuture();
        future.whenCompleteAsync((value, error) -> {
            if (error != null) {
                result.completeExceptionally(error);
            } else {
                // A throwing function leaves result pending here; Guava would fail it with that
                // exception.
                result.complete(function.apply(value));
            }
        }, executor);
        return result;
    }

    public static TaskFuture transformAsync(TaskFuture future, Function<Object, TaskFuture> function, Executor executor) {
        TaskFuture result = new TaskFuture();
        future.whenCompleteAsync((value, error) -> {
            if (error != null) {
                result.completeExceptionally(error);
            } else {
                function.apply(value).whenComplete((next, nextError) -> {
                    if (nextError != null) {
                        result.completeExceptionally(nextError);
                    } else {
                        result.complete(next);
                    }
                });
            }
        }, executor);
        return result;
    }

    public static TaskFuture withTimeout(TaskFuture future, Long timeout, TimeUnit unit, ScheduledExecutorService scheduler) {
        // Fails the given future itself and returns it; Guava returns a new future and cancels the
        // input.
        scheduler.schedule(() -> future.completeExceptionally(new TimeoutException()), timeout, unit);
        return future;
    }
}
