// Stand-in for the Play ads SDK's obfuscated timeout source (not served): its scheduler.
package app.support;

import java.util.concurrent.ScheduledExecutorService;

public class TimeoutSource {
    public final ScheduledExecutorService scheduler;

    public TimeoutSource(ScheduledExecutorService scheduler) { this.scheduler = scheduler; }
}
