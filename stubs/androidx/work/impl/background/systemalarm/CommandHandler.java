// Stand-in for WorkManager's CommandHandler (work-runtime is not on the classpath): the delay-met intent.
package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;

public class CommandHandler {
    public static Intent createDelayMetIntent(Context context, String workSpecId) {
        return new Intent("ACTION_DELAY_MET").setPackage(context.getPackageName()).putExtra("KEY_WORKSPEC_ID", workSpecId);
    }
}
