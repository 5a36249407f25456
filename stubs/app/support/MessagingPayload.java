// Stand-in for the Play ads SDK's obfuscated messaging payload (not served).
package app.support;

public class MessagingPayload {
}
