// Stand-in for the Play ads SDK's obfuscated messaging listener wrapper (not served).
package app.support;

public interface MessagingListenerWrapper {
    void onMessage(MessagingPayload payload, Object extra);
}
