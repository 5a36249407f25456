// Stand-in for the Play ads SDK's obfuscated constants (not served).
package app.support;

public final class fk2 {
    public static final int Y = 0;
}
