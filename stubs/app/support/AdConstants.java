// Stand-in for the Play ads SDK's obfuscated constants (not served).
package app.support;

public final class AdConstants {
    public static final int Y = 0;
}
