// Stand-in for the Play ads SDK's obfuscated event data (not served).
package app.support;

public class EventData {
}
