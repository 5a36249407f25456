// Stand-in for the Play ads SDK's obfuscated event router (not served).
package app.support;

public class EventRouter {
}
