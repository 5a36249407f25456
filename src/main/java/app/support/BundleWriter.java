/*
 * Consumer that passes a stored payload's data, together with a fixed index, to each EventSink it
 * is given.
 */
package app.support;

public final class BundleWriter implements Consumer {
    public final EventPayload payload;
    public final int index;

    public BundleWriter(EventPayload payload, int index) {
        this.payload = payload;
        this.index = index;
    }

    /**
     * The argument must be an EventSink; any other type throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        EventPayload eventPayload = this.payload;
        int defaultIndex = EventConstants.DEFAULT_INDEX;
        ((EventSink) obj).handle(this.index, eventPayload.data);
    }
}
