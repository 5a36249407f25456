/*
 * Finds the parent activity for up navigation from manifest data. getParentIntent first asks the
 * platform for a parent intent and otherwise reads the declared parent name. Both it and
 * getParentIntentFor then check whether the parent declares a parent of its own. If it does not,
 * they build a main-activity intent; otherwise they build a plain component intent.
 * getParentActivityName reads the parentActivityName attribute and falls back to the support
 * meta-data key. NavApi forwards directly to the Activity up-navigation methods.
 */
package app.compat2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public final class NavUtils {

    public static final class NavApi {
        public static Intent getParentActivityIntent(Activity activity) {
            return activity.getParentActivityIntent();
        }

        public static boolean navigateUpTo(Activity activity, Intent intent) {
            return activity.navigateUpTo(intent);
        }

        public static boolean shouldRecreateTask(Activity activity, Intent intent) {
            return activity.shouldUpRecreateTask(intent);
        }
    }

    public static Intent getParentIntent(Activity activity) {
        Intent parentActivityIntent = NavApi.getParentActivityIntent(activity);
        if (parentActivityIntent != null) {
            return parentActivityIntent;
        }

        String parentActivityName = null;
        try {
            parentActivityName = NavUtils.getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the calling activity's own component is rethrown unchecked rather
            // than turned into null.
            throw new IllegalArgumentException(e);
        }
        if (parentActivityName == null) {
            return null;
        }
        ComponentName componentName = new ComponentName(activity, parentActivityName);
        try {
            // The second lookup only picks the intent type; for example, a parent with no parent
            // of its own gets makeMainActivity, which adds the main action and launcher category.
            return NavUtils.getParentActivityName(activity, componentName) == null ? Intent.makeMainActivity(componentName) : new Intent().setComponent(componentName);
        } catch (PackageManager.NameNotFoundException e) {
            // Here the declared parent name did not resolve to an activity, so the error is logged
            // and null returned instead of thrown.
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentActivityName + "' in manifest");
            return null;
        }
    }

    public static Intent getParentIntentFor(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentActivityName = NavUtils.getParentActivityName(context, componentName);
        if (parentActivityName == null) {
            return null;
        }
        // The parent is placed in the child component's package, while getParentIntent builds it
        // against the activity's own package.
        ComponentName parentComponentName = new ComponentName(componentName.getPackageName(), parentActivityName);
        return NavUtils.getParentActivityName(context, parentComponentName) == null ? Intent.makeMainActivity(parentComponentName) : new Intent().setComponent(parentComponentName);
    }

    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        int flags;
        PackageManager packageManager = context.getPackageManager();
        // The lookup flags passed to getActivityInfo differ by platform level, with separate
        // values below 24, from 24 to 28, and from 29 up.
        if (Build.VERSION.SDK_INT >= 29) {
            flags = 269222528;
        } else {
            flags = Build.VERSION.SDK_INT >= 24 ? 787072 : 640;
        }
        ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, flags);
        String parentName = activityInfo.parentActivityName;
        if (parentName != null) {
            return parentName;
        }
        if (activityInfo.metaData == null) {
            return null;
        }
        // Meta-data is checked only when the parentActivityName attribute is null.
        String metaDataParent = activityInfo.metaData.getString("android.support.PARENT_ACTIVITY");
        if (metaDataParent == null) {
            return null;
        }
        // A leading dot marks a name relative to the package: ".Main" becomes the context's
        // package name followed by ".Main".
        if (metaDataParent.charAt(0) == '.') {
            return context.getPackageName() + metaDataParent;
        }
        return metaDataParent;
    }
}
