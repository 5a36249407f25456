// Stand-in for WorkManager's WorkManagerImpl (work-runtime is not on the classpath): its database.
package work.impl;

import androidx.work.impl.WorkDatabase;

public class WorkTaskContext {
    public final WorkDatabase workDatabase = new WorkDatabase();
}
