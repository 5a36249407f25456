// Stand-in for the Play ads SDK's obfuscated payload (not served).
package app.support;

public class EmptyPayload {
}
