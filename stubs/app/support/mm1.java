// Stand-in for the Play ads SDK's obfuscated MREC view (not served).
package app.support;

public class mm1 {
    public lz0 p;
    public Object m;
}
