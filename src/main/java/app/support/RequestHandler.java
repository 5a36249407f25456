/*
 * Builds a load component from a factory and chains its loader's start future through a
 * continuation and a result function on a direct executor. The most recently built component is
 * kept so getLoaded() returns it, and load() is loadWith() with no previous component.
 */
package app.support;

import callbacks.LoadContinuation;
import futures.FutureUtils;

public final class RequestHandler implements Executable {
    public LoadComponent component;
    public final DirectExecutor executor = DirectExecutor.INSTANCE;

    @Override
    public final TaskFuture load(LoadRequest request, ComponentFactory factory) {
        return loadWith(request, factory, null);
    }

    public final TaskFuture loadWith(LoadRequest request, ComponentFactory factory, LoadComponent previous) {
        // A LoadModule is installed before build, so every component built here carries one.
        ComponentBuilder builder = factory.newBuilder(request.params);
        builder.setModule(new LoadModule());
        LoadComponent built = (LoadComponent) builder.build();
        // Stored before loading starts, so getLoaded() can return a component whose load has not
        // finished.
        this.component = built;
        Loader loader = built.getLoader();
        // The same holder is handed to both the continuation and the final result function.
        final ResultHolder resultHolder = new ResultHolder();
        FluentTask task = FluentTask.from(loader.start());
        LoadContinuation continuation = new LoadContinuation(this, resultHolder, loader, 1);
        DirectExecutor directExecutor = this.executor;
        return FutureUtils.transform(FutureUtils.transformAsync(task, continuation, directExecutor), new ResultFunction(1, resultHolder), directExecutor);
    }

    @Override
    public final Object getLoaded() {
        return this.component;
    }
}
