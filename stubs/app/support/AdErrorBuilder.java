// Stand-in for the Play ads SDK's obfuscated error builder (not served): an error code and message.
package app.support;

public final class AdErrorBuilder {
    public final int code;
    public final String message;

    public AdErrorBuilder(int code, String message) { this.code = code; this.message = message; }

    public static AdErrorBuilder build(int code, String message, Object cause) { return new AdErrorBuilder(code, message); }
}
