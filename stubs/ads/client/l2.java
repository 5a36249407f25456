// Stand-in for the Play ads SDK's obfuscated AdErrorParcel (not served): an error code and message.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class l2 implements Parcelable {
    public static final Parcelable.Creator<l2> CREATOR = new Parcelable.Creator<l2>() {
        public l2 createFromParcel(Parcel p) { return new l2(p.readInt(), p.readString()); }
        public l2[] newArray(int n) { return new l2[n]; }
    };
    public final int a;
    public final String b;

    public l2(int code, String message) { a = code; b = message; }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel p, int flags) { p.writeInt(a); p.writeString(b); }
}
