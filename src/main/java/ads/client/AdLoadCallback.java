package ads.client;

import android.os.IInterface;

import ads.client.l2;

/**
 * Callback told whether an ad request loaded or failed.
 */
public interface AdLoadCallback extends IInterface {
    void onAdFailedToLoad(l2 error);

    void onAdLoaded();
}
