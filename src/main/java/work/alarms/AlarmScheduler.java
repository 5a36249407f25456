/*
 * Schedules and cancels exact wake-up alarms that deliver a WorkManager delay-met command for a
 * work spec. Each work spec is tied to an integer system id kept in the SystemIdInfo table, and
 * that id serves as the PendingIntent request code. So cancelAlarm and setExactAlarm refer to the
 * same PendingIntent only when they are given the same id and work spec. scheduleAlarm either
 * reuses the stored id, cancelling the old alarm first, or draws a new id from the
 * next_alarm_manager_id preference under a class lock and a database transaction.
 */
package work.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.CommandHandler;

import work.impl.WorkTaskContext;
import work.logging.Logger;
import work.model.Preference;
import work.model.PreferenceDao;
import work.model.PreferenceDaoBase;
import work.model.SystemIdInfo;
import work.model.SystemIdInfoDao;
import work.utils.AlarmLock;

public final class AlarmScheduler {
    public static final String logTagStr = Logger.createTag("Alarms");

    /**
     * Rebuilds the delay-met PendingIntent from workId and workSpecId; if getService returns null
     * or no AlarmManager is available, nothing is cancelled.
     */
    public static void cancelAlarm(int workId, Context context, String workSpecId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent service = PendingIntent.getService(context, workId, CommandHandler.createDelayMetIntent(context, workSpecId), Build.VERSION.SDK_INT >= 23 ? 603979776 : 536870912);
        if (service == null || alarmManager == null) {
            return;
        }
        Logger.get().debug(logTagStr, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, Integer.valueOf(workId)));
        alarmManager.cancel(service);
    }

    /** Reuses the stored system id of the work spec, otherwise allocates the next free one. */
    public static void scheduleAlarm(Context context, WorkTaskContext workContext, String workSpecId, long triggerAtMillis) {
        WorkDatabase workDatabase = workContext.workDatabase;
        SystemIdInfoDao systemIdInfoDao = (SystemIdInfoDao) workDatabase.systemIdInfoDao();
        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId);
        // A stored id is reused, and its earlier alarm is cancelled before the new one is set.
        if (systemIdInfo != null) {
            cancelAlarm(systemIdInfo.systemId, context, workSpecId);
            setExactAlarm(context, workSpecId, systemIdInfo.systemId, triggerAtMillis);
            return;
        }
        int intValue;
        // The class lock plus the transaction make reading and bumping the counter a single step,
        // so concurrent callers do not get the same id.
        synchronized (AlarmLock.class) {
            workDatabase.beginTransaction();
            try {
                Long storedId = ((PreferenceDao) workDatabase.preferenceDao()).getLongValue("next_alarm_manager_id");
                int nextId = 0;
                // The id handed out is the stored value, or 0 when none is stored. The counter
                // then becomes that value plus one: a stored 5 yields id 5 and writes 6.
                intValue = storedId != null ? storedId.intValue() : 0;
                // At Integer.MAX_VALUE the counter wraps to 0 rather than overflowing.
                if (intValue != Integer.MAX_VALUE) {
                    nextId = intValue + 1;
                }
                PreferenceDaoBase preferenceDao = workDatabase.preferenceDao();
                Preference preference = new Preference("next_alarm_manager_id", nextId);
                ((PreferenceDao) preferenceDao).insertPreference(preference);
                // Without this call, endTransaction rolls back the counter update.
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
        }
        // Recording the mapping lets later calls for this work spec take the reuse path above.
        systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, intValue));
        setExactAlarm(context, workSpecId, intValue, triggerAtMillis);
    }

    public static void setExactAlarm(Context context, String workSpecId, int systemId, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Uses the same intent and request code as cancelAlarm, so a later cancel with the same id
        // and work spec finds this PendingIntent.
        PendingIntent service = PendingIntent.getService(context, systemId, CommandHandler.createDelayMetIntent(context, workSpecId), Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728);
        if (alarmManager != null) {
            // RTC_WAKEUP treats triggerAtMillis as wall-clock epoch milliseconds and wakes the
            // device to deliver the alarm; with no AlarmManager nothing is scheduled.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, service);
        }
    }
}
