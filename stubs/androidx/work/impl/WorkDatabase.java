// Stand-in for WorkManager's WorkDatabase (work-runtime is not on the classpath): in-memory DAOs and a lock.
package androidx.work.impl;

import java.util.concurrent.locks.ReentrantLock;

import work.model.PreferenceDao;
import work.model.PreferenceDaoBase;
import work.model.SystemIdInfoDao;

public class WorkDatabase {
    private final ReentrantLock lock = new ReentrantLock();
    private final SystemIdInfoDao systemIdInfoDao = new SystemIdInfoDao();
    private final PreferenceDao preferenceDao = new PreferenceDao();

    public Object systemIdInfoDao() { return systemIdInfoDao; }

    public PreferenceDaoBase preferenceDao() { return preferenceDao; }

    public void beginTransaction() { lock.lock(); }

    /**
     * Empty: unlike Room, nothing ever rolls back.
     */
    public void setTransactionSuccessful() {
    }

    public void endTransaction() { lock.unlock(); }
}
