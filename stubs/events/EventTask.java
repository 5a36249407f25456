// Stand-in for the Play ads SDK's obfuscated event task (not served): the event it carries.
package events;

public final class EventTask {
    public final Object event;

    public EventTask(Object event) { this.event = event; }
}
