// Stand-in for the Play ads SDK's obfuscated messaging listener (not served).
package app.support;

public interface MessagingListener {
    void onEvent(Object event);
}
