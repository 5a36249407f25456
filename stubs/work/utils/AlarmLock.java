// Stand-in for WorkManager's IdGenerator (work-runtime is not on the classpath): the alarm id lock.
package work.utils;

public final class AlarmLock {
}
