// Stand-in for the Play ads SDK's obfuscated listener set (not served): hands each task to every listener.
package app.support;

import java.util.Set;

public abstract class EventListenerBase {
    public final Set listeners;

    public EventListenerBase(Set listeners) { this.listeners = listeners; }

    public final void dispatch(Object task) {
        for (Object listener : listeners) {
            ((Consumer) listener).accept(task);
        }
    }
}
