// Stand-in for the Play ads SDK's obfuscated lite SDK version parcel (not served): a version string.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class LiteSdkVersionParcel implements Parcelable {
    public static final Parcelable.Creator<LiteSdkVersionParcel> CREATOR = new Parcelable.Creator<LiteSdkVersionParcel>() {
        public LiteSdkVersionParcel createFromParcel(Parcel p) { return new LiteSdkVersionParcel(p.readString()); }
        public LiteSdkVersionParcel[] newArray(int n) { return new LiteSdkVersionParcel[n]; }
    };
    public final String version;

    public LiteSdkVersionParcel(String version) { this.version = version; }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel p, int flags) { p.writeString(version); }
}
