// Stand-in for the Play ads SDK's obfuscated ad-load callback (not served): told loaded or failed.
package ads.client;

public interface m3_2 {
    void onAdFailedToLoad(l2 error);

    void onAdLoaded();
}
