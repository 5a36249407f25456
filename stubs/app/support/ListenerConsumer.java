// Stand-in for the Play ads SDK's obfuscated listener consumer (not served).
package app.support;

public interface ListenerConsumer {
    void notifyListener(Object callback);
}
