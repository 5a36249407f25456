// Stand-in for the Play ads SDK's obfuscated messaging event (not served).
package app.support;

public class bl2 {
    public Object e;
}
