// Stand-in for WorkManager's SystemIdInfo (work-runtime is not on the classpath): a work spec's alarm id.
package work.model;

public class SystemIdInfo {
    public final String workSpecId;
    public final int systemId;

    public SystemIdInfo(String workSpecId, int systemId) {
        this.workSpecId = workSpecId;
        this.systemId = systemId;
    }
}
