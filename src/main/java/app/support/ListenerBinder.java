/*
 * Holds a target and an argument for later use; execute() treats the target as a
 * ListenerRegistration and passes the argument as ResultData to its callback.
 */
package app.support;

import host.ClientHost;

public final class ListenerBinder implements ThrowingRunnable, Consumer {
    public final Object target;
    public final Object argument;

    public ListenerBinder(ClientHost clientHost, ListenerConfig listenerConfig) {
        // getClass() throws NullPointerException for a null host before anything is stored.
        clientHost.getClass();
        this.target = clientHost;
        this.argument = listenerConfig;
    }

    @Override
    public final void accept(Object obj) {
        // The argument is cast to EventTarget, so any other type throws ClassCastException.
        EventTarget eventTarget = (EventTarget) obj;
    }

    public ListenerBinder(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void execute() {
        ((ListenerRegistration) this.target).callback.onResult((ResultData) this.argument);
    }
}
