// Stand-in for the Play ads SDK's obfuscated output bundle (not served): the values it is built from.
package app.support;

public final class OutputBundle {
    public final Object[] parts;

    public OutputBundle(ConfigPair config, RequestParams params, EventRouter router, ImpressionTracker tracker, TaskRunner runner, ActivityMonitor monitor, DisplayTracker display, ListenerGroup listeners) {
        parts = new Object[] {config, params, router, tracker, runner, monitor, display, listeners};
    }
}
