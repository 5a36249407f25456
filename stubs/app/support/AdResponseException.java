// Stand-in for the Play ads SDK's obfuscated response exception (not served).
package app.support;

public class AdResponseException extends Exception {
    public AdResponseException(Throwable cause) { super(cause); }
}
