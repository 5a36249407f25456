// Stand-in for the Play ads SDK's obfuscated response supplier (not served).
package app.support;

public interface AdResponseSupplier {
    ads.client.AdServerResponse getResponse() throws AdResponseException;
}
