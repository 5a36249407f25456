// Stand-in for the Play ads SDK's shaded protobuf GeneratedMessageLite.Builder (not served).
package app.support;

public abstract class MessageBuilderBase {
    public Object instance;
    public boolean isBuilt;

    public MessageBuilderBase(Object defaultInstance) { instance = defaultInstance; }

    /**
     * This copies on every call and ignores isBuilt, while protobuf copies only a built instance.
     */
    public void copyOnWrite() {
        if (instance instanceof IntMessage) {
            IntMessage copy = new IntMessage();
            copy.value = ((IntMessage) instance).value;
            instance = copy;
        }
    }
}
