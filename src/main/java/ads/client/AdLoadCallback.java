/*
 * Binder callback interface reporting that an ad loaded, or failed with an error parcel.
 */
package ads.client;

import android.os.IInterface;

import ads.client.AdErrorParcel;

public interface AdLoadCallback extends IInterface {
    void onAdFailedToLoad(AdErrorParcel error);

    void onAdLoaded();
}
