// Stand-in for the Play ads SDK's obfuscated messaging event (not served).
package app.support;

public class MessagingEvent {
    public Object data;
}
