// Stand-in for the Play ads SDK's obfuscated ad-load callback (not served): told loaded or failed.
package ads.client;

public interface AdLoadListener {
    void onAdFailedToLoad(AdErrorParcel error);

    void onAdLoaded();
}
