// Stand-in for the Play ads SDK's obfuscated response source (not served).
package app.support;

public class ResponseSource {
    public Source source;

    public interface Source {
        ads.client.AdServerResponse getResponse() throws Exception;
    }
}
