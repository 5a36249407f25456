// Stand-in for the Play ads SDK's obfuscated event payload (not served).
package app.support;

public class EventPayload {
    public Object data;
}
