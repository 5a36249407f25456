/*
 * Immutable holder tying a stream reader, a stream writer and their config together; the
 * constructor takes the default implementations while the fields expose the general types.
 */
package app.support;

public final class ComponentHolder {
    public final StreamReader reader;
    public final StreamWriter writer;
    public final StreamConfig config;

    public ComponentHolder(DefaultStreamReader reader, DefaultStreamWriter writer, StreamConfig config) {
        this.reader = reader;
        this.writer = writer;
        this.config = config;
    }
}
