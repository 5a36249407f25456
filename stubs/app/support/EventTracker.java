// Stand-in for the Play ads SDK's obfuscated event tracker (not served): sends messages to its messenger.
package app.support;

import java.util.Map;

public class EventTracker {
    public Messenger messenger;

    public interface Messenger {
        void send(Map<String, String> message);
    }
}
