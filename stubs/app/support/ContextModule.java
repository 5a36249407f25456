// Stand-in for the Play ads SDK's obfuscated context module (not served).
package app.support;

import android.content.Context;

public class ContextModule implements Provider {
    public final Context context;

    public ContextModule(Context context) { this.context = context; }

    public Context provideContext() { return context; }

    public Object get() { return context; }
}
