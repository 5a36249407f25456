// Stand-in for the Play ads SDK's obfuscated response source (not served).
package app.support;

public class ResponseSource {
    public Source a;

    public interface Source {
        ads.client.AdServerResponse e() throws Exception;
    }
}
