// Stand-in for the Play ads SDK's obfuscated event callbacks (not served).
package app.support;

public interface EventCallbacks {
    void onTrackEvent(EventData event);

    void onTrackConfig(ConfigPair config);
}
