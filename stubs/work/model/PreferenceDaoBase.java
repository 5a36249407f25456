// Stand-in for WorkManager's PreferenceDao type (work-runtime is not on the classpath).
package work.model;

public abstract class PreferenceDaoBase {
}
