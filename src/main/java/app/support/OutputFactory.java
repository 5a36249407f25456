/*
 * Factory assembling a new OutputBundle from eight dependencies on each get(). Several providers
 * are not called but cast to concrete module types and read directly, so configProvider and
 * paramsProvider, though declared as plain Provider, must be a ConfigModule and a
 * RequestParamsProvider when get() runs.
 */
package app.support;

import java.util.Set;

public final class OutputFactory implements Factory {
    public final Provider configProvider;
    public final Provider paramsProvider;
    public final Provider routerProvider;
    public final Provider trackerProvider;
    public final Provider serviceProvider;
    public final Provider monitorProvider;
    public final Provider displayProvider;
    public final Provider listenersProvider;

    public OutputFactory(Provider configProvider, Provider paramsProvider, Provider routerProvider, Provider trackerProvider, ServiceModule serviceModule, ActivityMonitorProvider monitorProvider, Provider displayProvider, ListenerSetProvider listenersProvider) {
        this.configProvider = configProvider;
        this.paramsProvider = paramsProvider;
        this.routerProvider = routerProvider;
        this.trackerProvider = trackerProvider;
        this.serviceProvider = serviceModule;
        this.monitorProvider = monitorProvider;
        this.displayProvider = displayProvider;
        this.listenersProvider = listenersProvider;
    }

    @Override
    public final OutputBundle get() {
        // Reads the config pair from the module's source value and fails on null before any other
        // dependency is fetched.
        ConfigPair configPair = (ConfigPair) ((ConfigModule) this.configProvider).source.value;
        NullChecks.checkNotNull(configPair);
        RequestParams params = ((RequestParamsProvider) this.paramsProvider).provide();
        EventRouter eventRouter = (EventRouter) this.routerProvider.get();
        ImpressionTracker impressionTracker = (ImpressionTracker) this.trackerProvider.get();
        // The task runner is taken from the service module's component instead of through a
        // provider call.
        TaskRunner taskRunner = ((ServiceModule) this.serviceProvider).component.taskRunner;
        ActivityMonitor activityMonitor = ((ActivityMonitorProvider) this.monitorProvider).get();
        DisplayTracker displayTracker = (DisplayTracker) this.displayProvider.get();
        // The listener set comes from the provider's SetFactory and is wrapped in a new
        // ListenerGroup on every call.
        Set listeners = ((SetFactory) ((ListenerSetProvider) this.listenersProvider).setFactory).get();
        return new OutputBundle(configPair, params, eventRouter, impressionTracker, taskRunner, activityMonitor, displayTracker, new ListenerGroup(listeners));
    }
}
