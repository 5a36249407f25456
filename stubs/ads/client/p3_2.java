// Stand-in for the Play ads SDK's obfuscated ad request parcel (not served): the ad unit it asks for.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class p3_2 implements Parcelable {
    public final String a;

    public p3_2(String adUnitId) { a = adUnitId; }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel p, int flags) { p.writeString(a); }
}
