// Stand-in for the Play ads SDK's obfuscated event sink (not served).
package app.support;

public interface EventSink {
    void handle(int index, Object data);
}
