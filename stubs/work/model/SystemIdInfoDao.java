// Stand-in for WorkManager's SystemIdInfoDao (work-runtime is not on the classpath): ids kept in memory.
package work.model;

import java.util.HashMap;
import java.util.Map;

public class SystemIdInfoDao {
    private final Map<String, SystemIdInfo> infos = new HashMap<>();

    public SystemIdInfo getSystemIdInfo(String workSpecId) { return infos.get(workSpecId); }

    public void insertSystemIdInfo(SystemIdInfo info) { infos.put(info.workSpecId, info); }
}
