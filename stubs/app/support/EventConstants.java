// Stand-in for the Play ads SDK's obfuscated event constants (not served).
package app.support;

public final class EventConstants {
    public static final int DEFAULT_INDEX = 0;
}
