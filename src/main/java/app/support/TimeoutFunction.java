/*
 * Async step that records a non-null response in the sink, then returns the stored future wrapped
 * with a timeout taken from the requestTimeout flag, in milliseconds, on the source's scheduler.
 */
package app.support;

import java.util.concurrent.TimeUnit;

import futures.FutureUtils;

public final class TimeoutFunction implements Transformer {
    public final TimeoutSource source;
    public final ResultSink sink;
    public final TaskFuture future;

    public TimeoutFunction(TimeoutSource source, ResultSink sink, TaskFuture future) {
        this.source = source;
        this.sink = sink;
        this.future = future;
    }

    @Override
    public final TaskFuture apply(Object obj) {
        Response response = (Response) obj;
        TimeoutSource timeoutSource = this.source;
        // Throws NullPointerException right away if the source is null.
        timeoutSource.getClass();
        ResultSink resultSink = this.sink;
        // A null response leaves the sink unset, but the timed future is still returned.
        if (response != null) {
            resultSink.set(response);
        }
        return FutureUtils.withTimeout(this.future, (Long) TimeoutFlags.requestTimeout.get(), TimeUnit.MILLISECONDS, timeoutSource.scheduler);
    }
}
