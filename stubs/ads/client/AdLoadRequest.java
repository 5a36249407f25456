// Stand-in for the Play ads SDK's obfuscated ad request parcel (not served): the ad unit it asks for.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdLoadRequest implements Parcelable {
    public final String adUnitId;

    public AdLoadRequest(String adUnitId) { this.adUnitId = adUnitId; }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel p, int flags) { p.writeString(adUnitId); }
}
