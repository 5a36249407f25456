// Stand-in for the Play ads SDK's obfuscated video view (not served): its settings and player.
package app.support;

public class xb0 {
    public rb0 j;
    public gb0 q;
}
