// Stand-in for the Play ads SDK's obfuscated context holder (not served): keeps the application context.
package app.support;

import android.content.Context;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) { this.context = context.getApplicationContext(); }
}
