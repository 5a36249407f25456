// Stand-in for the Play ads SDK's obfuscated messaging request (not served).
package app.support;

public class MessagingRequest {
    public Object payload;
    public Object extra;
}
