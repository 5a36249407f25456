// Stand-in for the Play ads SDK's obfuscated listener consumer (not served).
package app.support;

public interface AdShownListenerConsumer {
    void attachShownListener(Object callback);
}
