// Stand-in for the Play ads SDK's obfuscated payload holder (not served).
package app.support;

public final class PayloadHolder {
    public static final Object DEFAULT = new Object();
}
