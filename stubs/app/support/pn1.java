// Stand-in for the Play ads SDK's obfuscated response source (not served).
package app.support;

public class pn1 {
    public Source a;

    public interface Source {
        ads.client.y1_2 e() throws Exception;
    }
}
