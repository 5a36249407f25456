/*
 * Factory producing a new ContextBundle on each get() from the module's context, the shared
 * default executor, request settings and a request queue, querying both providers every call.
 */
package app.support;

import android.content.Context;

public final class ContextProviderFactory implements Factory {
    public final Provider contextProvider;
    public final Provider settingsProvider;
    public final Provider queueProvider;

    public ContextProviderFactory(ContextModule contextModule, Provider settingsProvider, Provider queueProvider) {
        // Stored under the general Provider type, but get() casts it back to ContextModule to call
        // provideContext().
        this.contextProvider = contextModule;
        this.settingsProvider = settingsProvider;
        this.queueProvider = queueProvider;
    }

    @Override
    public final Object get() {
        Context context = ((ContextModule) this.contextProvider).provideContext();
        SharedExecutor sharedExecutor = SharedExecutors.defaultExecutor;
        NullChecks.checkNotNull(sharedExecutor);
        return new ContextBundle(context, sharedExecutor, (RequestSettings) this.settingsProvider.get(), (RequestQueue) this.queueProvider.get());
    }
}
