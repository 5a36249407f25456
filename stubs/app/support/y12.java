// Stand-in for the Play ads SDK's obfuscated ad request (not served): its format.
package app.support;

public class y12 {
    public final String format;

    public y12(String format) { this.format = format; }
}
