// Stand-in for the Play ads SDK's shaded protobuf message with one int (not served).
package app.support;

public final class IntMessage {
    private static final IntMessage DEFAULT = new IntMessage();
    public int value;

    /**
     * setValue on this shared default changes it for all callers, while protobuf defaults are
     * immutable.
     */
    public static IntMessage getDefaultInstance() { return DEFAULT; }

    public static void setValue(IntMessage message, int value) { message.value = value; }
}
