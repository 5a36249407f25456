// Stand-in for the Play ads SDK's obfuscated ad request (not served): its format.
package app.support;

public class AdFormatRequest {
    public final String format;

    public AdFormatRequest(String format) { this.format = format; }
}
