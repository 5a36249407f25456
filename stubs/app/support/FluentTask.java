// Stand-in for the Play ads SDK's copy of Guava's FluentFuture (not served).
package app.support;

public final class FluentTask extends TaskFuture {
    /**
     * This always builds a new task, while Guava returns a FluentFuture argument unchanged.
     */
    public static FluentTask from(TaskFuture future) {
        FluentTask task = new FluentTask();
        future.whenComplete((value, error) -> {
            if (error != null) {
                task.completeExceptionally(error);
            } else {
                task.complete(value);
            }
        });
        return task;
    }
}
