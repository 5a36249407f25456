/*
 * Builder for IntMessage whose setValue, when the builder has already been built, calls
 * copyOnWrite and clears isBuilt before writing the new value.
 */
package app.support;

public final class IntMessageBuilder extends MessageBuilderBase implements MessageBuilderInterface {
    public IntMessageBuilder() {
        super(IntMessage.getDefaultInstance());
    }

    public final void setValue(int value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        IntMessage.setValue((IntMessage) this.instance, value);
    }

    /**
     * The int argument is ignored; the result matches the no-argument constructor.
     */
    public IntMessageBuilder(int unused) {
        super(IntMessage.getDefaultInstance());
    }
}
