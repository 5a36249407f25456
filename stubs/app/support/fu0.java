// Stand-in for the Play ads SDK's obfuscated show-failure exception (not served).
package app.support;

public final class fu0 extends Exception {
    public fu0(String message) { super(message); }
}
