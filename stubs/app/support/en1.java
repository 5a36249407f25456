// Stand-in for the Play ads SDK's obfuscated response exception (not served).
package app.support;

public class en1 extends Exception {
    public en1(Throwable cause) { super(cause); }
}
