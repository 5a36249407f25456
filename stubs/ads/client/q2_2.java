// Stand-in for the Play ads SDK's obfuscated lite SDK version parcel (not served): a version string.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class q2_2 implements Parcelable {
    public static final Parcelable.Creator<q2_2> CREATOR = new Parcelable.Creator<q2_2>() {
        public q2_2 createFromParcel(Parcel p) { return new q2_2(p.readString()); }
        public q2_2[] newArray(int n) { return new q2_2[n]; }
    };
    public final String a;

    public q2_2(String version) { a = version; }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel p, int flags) { p.writeString(a); }
}
