/*
 * Turns tracking callbacks into tasks: each event or config is wrapped in a task object and handed
 * to the base class's dispatch.
 */
package app.support;

import java.util.Set;

import events.EventTask;
import tasks.ConfigTask;

public final class EventCallbackAdapter extends EventListenerBase implements EventCallbacks {
    public EventCallbackAdapter(Set set) {
        super(set);
    }

    @Override
    public final void onTrackEvent(EventData event) {
        dispatch(new EventTask(event));
    }

    @Override
    public final void onTrackConfig(ConfigPair config) {
        // Config tasks are built with the constant 5 as their first argument.
        dispatch(new ConfigTask(5, config));
    }
}
