// Stand-in for the Play ads SDK's obfuscated error builder (not served): an error code and message.
package app.support;

public final class rn1 {
    public final int a;
    public final String b;

    public rn1(int code, String message) { a = code; b = message; }

    public static rn1 d(int code, String message, Object cause) { return new rn1(code, message); }
}
