// Stand-in for the Play ads SDK's obfuscated context bundle (not served): the values it is built from.
package app.support;

import android.content.Context;

public final class ContextBundle {
    public final Context context;
    public final SharedExecutor executor;
    public final RequestSettings settings;
    public final RequestQueue queue;

    public ContextBundle(Context context, SharedExecutor executor, RequestSettings settings, RequestQueue queue) {
        this.context = context;
        this.executor = executor;
        this.settings = settings;
        this.queue = queue;
    }
}
