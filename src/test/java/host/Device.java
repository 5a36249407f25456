/*
 * Plays the device and system for the app under Robolectric. It keeps its own stack of activity
 * controllers whose last entry is the shown screen. After every action, settle pumps the main
 * looper, draws frames, answers permission requests, and turns the intents the app queued into
 * started activities, started services, or entries in outside. Tests launch once, then chain tap,
 * item, type, key, seek, idle and back; each of these ends in settle, so the next lookup sees the
 * screen that resulted. Pending jobs and services that stopped themselves are handled inside the
 * same settle loop.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The device's part for the app under Robolectric: starts what the app starts, taps, types, goes back. */
public final class Device {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each controller owns one activity; the last one is in the foreground and the earlier ones
     * are stopped.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Instances of the services started through settle, for tests to inspect; kept in step with
     * running.
     */
    public final List<Service> services = new ArrayList<>();
    /**
     * Controllers of the started services that are still alive, matched by class so that a second
     * start reaches the same instance.
     */
    private final List<ServiceController<? extends Service>> running = new ArrayList<>();
    /**
     * Start id counter: the first onStartCommand gets 1, and each later start gets the next
     * number.
     */
    private int starts;
    /** Intents for other apps (a chooser, a browser, the store), in the order the app sent them. */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * Requests already answered, so the same last request is not answered again on every settle
     * round.
     */
    private final List<ShadowActivity.PermissionsRequest> handledRequests = new ArrayList<>();
    /**
     * An offscreen 480 by 800 surface that settle draws the current window into on each frame.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));

    /** Starts the launcher activity named by the manifest. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first launcher activity the package manager reports for this package; throws
        // if there is none.
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        return start(main.setClassName(app, name));
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            // Only explicit intents can be started here; the class is loaded from the component's
            // class name.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The previous top is paused and stopped first, as when a new activity covers it, and
            // then the new one is fully set up.
            if (!stack.isEmpty()) top().pause().stop();
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
        // settle may itself start further activities, so the returned activity can differ from the
        // one built here.
        return current();
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity current() {
        return stack.isEmpty() ? null : top().get();
    }

    /** Runs what is due on the main thread, then starts or ends what the app asked for, until nothing changes. */
    @SuppressWarnings("unchecked")
    public void settle() {
        // At most 50 rounds, so a loop of intents cannot hang a test. Each round advances the
        // looper 300 ms in ten 30 ms steps.
        for (int round = 0; round < 50; round++) {
            for (int frame = 0; frame < 10; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
                if (current() != null) current().getWindow().getDecorView().draw(canvas); // runs animations
            }
            allowPermissions();
            // Both queues are read on every round; an activity intent is handled before a service
            // intent.
            Intent next = shadowOf(app).getNextStartedActivity();
            Intent service = shadowOf(app).getNextStartedService();
            if (next != null) {
                // With CLEAR_TOP, every stacked activity of the target class is finished and then
                // dropped. For example, starting DreamsHome with this flag from a list finishes
                // the existing home, and the new instance is then pushed by start.
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    for (ActivityController<? extends Activity> c : stack) {
                        if (c.get().getClass().getName().equals(next.getComponent() == null ? "" : next.getComponent().getClassName())) {
                            c.get().finish();
                        }
                    }
                }
                dropFinished();
                // An intent with no component or with another package is only recorded; settle
                // then goes on to the next round.
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                    outside.add(next); // a chooser, browser or store page: outside the app
                    continue;
                }
                // start settles again by itself, so this round ends here.
                start(next);
                return;
            } else if (service != null) {
                try {
                    Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                    ServiceController<? extends Service> c = null;
                    // Reuses the controller of a running service of the same class; only the first
                    // start creates the service.
                    for (ServiceController<? extends Service> r : running) if (r.get().getClass() == type) c = r;
                    if (c == null) {
                        running.add(c = Robolectric.buildService(type, service).create());
                        services.add(c.get());
                    }
                    // Each start delivers its own intent and the next start id, as repeated
                    // startService calls do.
                    c.withIntent(service).startCommand(0, ++starts);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            } else if (!dropFinished() && !dropStoppedServices() && !runPendingJob()) {
                return;
            }
        }
    }

    /** A started service that stopped itself is destroyed, as the system does; one start of a running service reaches it again. */
    private boolean dropStoppedServices() {
        for (ServiceController<? extends Service> c : running) {
            if (shadowOf(c.get()).isStoppedBySelf()) {
                // Returns right after the removal, so the list is not changed during further
                // iteration. The next stopped service is handled in a later round.
                running.remove(c);
                services.remove(c.get());
                c.destroy();
                return true;
            }
        }
        return false;
    }

    /**
     * A pending job runs as the system runs it: its service must be declared with the job permission (else the
     * schedule is refused), is created and started, and the job ends when onStartJob or, later, jobFinished says so.
     */
    @SuppressWarnings("unchecked")
    private boolean runPendingJob() {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            try {
                ServiceInfo info = app.getPackageManager().getServiceInfo(job.getService(), 0);
                // A job whose service does not declare BIND_JOB_SERVICE fails the test with
                // IllegalArgumentException rather than running.
                if (!JobService.PERMISSION_BIND.equals(info.permission)) {
                    throw new IllegalArgumentException(info.name + " does not require " + JobService.PERMISSION_BIND);
                }
                // Cancelled before it runs so it is not picked up again; each call runs at most
                // one job.
                scheduler.cancel(job.getId());
                ServiceController<? extends Service> c = Robolectric.buildService((Class<? extends Service>) Class.forName(info.name)).create();
                JobService service = (JobService) c.get();
                // JobParameters is built by reflection, and only the job id and extras are set on
                // it.
                JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class);
                ReflectionHelpers.setField(params, "jobId", job.getId());
                ReflectionHelpers.setField(params, "extras", job.getExtras());
                if (service.onStartJob(params)) { // the work goes on in the service's threads
                    // When onStartJob returns true, the test polls every 10 ms for up to 10 s
                    // until jobFinished is seen, then destroys the service.
                    for (int ms = 0; ms < 10_000 && !shadowOf(service).getIsJobFinished(); ms += 10) Thread.sleep(10);
                }
                c.destroy();
                return true;
            } catch (PackageManager.NameNotFoundException | ReflectiveOperationException | InterruptedException e) {
                throw new IllegalStateException("job " + job.getId() + " for " + job.getService(), e);
            }
        }
        return false;
    }

    /** A permission request is answered Allow, as a user would. */
    private void allowPermissions() {
        if (current() == null) return;
        // Only the most recent request is seen. An earlier request that was replaced before a
        // settle round is never answered.
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        if (request == null || handledRequests.contains(request)) return;
        handledRequests.add(request);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Clearing this activity field lets the activity make a new permission request after this
        // one.
        ReflectionHelpers.setField(current(), "mHasCurrentPermissionsRequest", false); // the answer ends the request
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so every requested
        // permission is reported as granted.
        int[] granted = new int[request.requestedPermissions.length];
        current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    private boolean dropFinished() {
        boolean dropped = false;
        // Walks from the top down so that removing index i leaves the indexes still to visit
        // unchanged.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                c.pause().stop().destroy();
                stack.remove(i);
                dropped = true;
                // Only when the removed activity was on top does the one now on top come back to
                // the foreground, through restart and resume.
                if (wasTop && !stack.isEmpty()) top().restart().resume();
            }
        }
        return dropped;
    }

    public View find(String idName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The app's ids are tried first, then the framework's, such as the dialog list and
        // buttons. An id name that is unknown in both gives 0 and is skipped.
        for (String pkg : new String[] {app.getPackageName(), "android"}) {
            int id = app.getResources().getIdentifier(idName, "id", pkg);
            // A shown dialog is searched before the activity, so a matching id in the dialog wins.
            View view = id == 0 ? null : dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
            if (view == null && id != 0 && current() != null) view = current().findViewById(id);
            if (view != null) return view;
        }
        // The error includes the screen dump, so a failing lookup shows what was visible.
        throw new IllegalArgumentException("no view " + idName + " on " + screen());
    }

    public Device tap(String idName) {
        find(idName).performClick();
        settle();
        return this;
    }

    /** An item click in a list or grid; on a Spinner, the pick of that position from its list. */
    public Device item(String idName, int position) {
        AdapterView<?> list = (AdapterView<?>) find(idName);
        if (list instanceof Spinner) {
            list.setSelection(position);
        } else {
            // The clicked view is a fresh one from the adapter, not necessarily a child that is
            // laid out; the adapter's id for the position is passed along.
            list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        }
        settle();
        return this;
    }

    public Device type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        settle();
        return this;
    }

    /** Presses the keyboard's action key on a text field: the action its imeOptions name. */
    public Device key(String idName) {
        TextView field = (TextView) find(idName);
        // Masking imeOptions with IME_MASK_ACTION gives the action id, such as search or done,
        // that the field's listener receives.
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        settle();
        return this;
    }

    /** Drags a seek bar to value as a finger would: start of touch, progress from the user, end of touch. */
    public Device seek(String idName, int value) {
        SeekBar bar = (SeekBar) find(idName);
        ReflectionHelpers.callInstanceMethod(AbsSeekBar.class, bar, "onStartTrackingTouch");
        // The two flags are fromUser true and animate false, so listeners see a user change and
        // the progress is set at once.
        ReflectionHelpers.callInstanceMethod(ProgressBar.class, bar, "setProgressInternal",
                ReflectionHelpers.ClassParameter.from(int.class, value),
                ReflectionHelpers.ClassParameter.from(boolean.class, true),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        ReflectionHelpers.callInstanceMethod(AbsSeekBar.class, bar, "onStopTrackingTouch");
        settle();
        return this;
    }

    /** Lets ms pass on the main thread (work the app posted with a delay), then settles. */
    public Device idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
        return this;
    }

    public Device back() {
        current().onBackPressed();
        settle();
        // settle drops finished activities only in some branches, so the activity that back
        // finished is dropped here as well.
        dropFinished();
        return this;
    }

    public String text(String idName) {
        return ((TextView) find(idName)).getText().toString();
    }

    /** The current screen: the activity, then each shown view with an id, and its text. */
    public String screen() {
        StringBuilder out = new StringBuilder(current() == null ? "(no activity)" : current().getClass().getName()).append('\n');
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's views are listed before the activity's, in the same order find searches
        // them.
        if (dialog != null && dialog.isShowing()) describe(dialog.getWindow().getDecorView(), out.append("[dialog]\n"));
        if (current() != null) describe(current().getWindow().getDecorView(), out);
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        // Views that are not visible are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() > 0) {
            try {
                // getResourceEntryName throws for an id with no resource name, which the catch
                // below ignores.
                out.append("  ").append(view.getResources().getResourceEntryName(view.getId()));
                if (view instanceof TextView) out.append(" = ").append(((TextView) view).getText());
                if (view instanceof CompoundButton) out.append(((CompoundButton) view).isChecked() ? " [checked]" : " [not checked]");
                if (view instanceof Spinner) out.append(" = ").append(((Spinner) view).getSelectedItem());
                if (view instanceof SeekBar) out.append(" [").append(((SeekBar) view).getProgress()).append(" of ").append(((SeekBar) view).getMax()).append(']');
                out.append('\n');
            } catch (RuntimeException noName) {
                // a generated id
            }
        }
        // Recurses depth-first through every child, so the dump follows the view tree's order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), out);
        }
    }
}
