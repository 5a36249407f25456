// Stand-in for the Play ads SDK's obfuscated network-aware controller (not served).
package app.support;

public interface NetworkAwareController {
    void onError(ads.client.AdErrorParcel error);
}
