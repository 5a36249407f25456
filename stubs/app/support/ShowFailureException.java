// Stand-in for the Play ads SDK's obfuscated show-failure exception (not served).
package app.support;

public final class ShowFailureException extends Exception {
    public ShowFailureException(String message) { super(message); }
}
