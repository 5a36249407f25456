// Stand-in for the Play ads SDK's obfuscated activity launcher (not served).
package launcher;

import android.content.Context;
import android.content.Intent;

public final class ActivityLauncher {
    public static void startActivity(Context context, Intent intent) { context.startActivity(intent); }
}
