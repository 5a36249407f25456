// Stand-in for the Play ads SDK's obfuscated AdErrorParcel (not served): an error code and message.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdErrorParcel implements Parcelable {
    public static final Parcelable.Creator<AdErrorParcel> CREATOR = new Parcelable.Creator<AdErrorParcel>() {
        public AdErrorParcel createFromParcel(Parcel p) { return new AdErrorParcel(p.readInt(), p.readString()); }
        public AdErrorParcel[] newArray(int n) { return new AdErrorParcel[n]; }
    };
    public final int code;
    public final String message;

    public AdErrorParcel(int code, String message) { this.code = code; this.message = message; }

    public int describeContents() { return 0; }

    /**
     * Code and message only; the SDK's parcel also holds a domain and cause.
     */
    public void writeToParcel(Parcel p, int flags) { p.writeInt(code); p.writeString(message); }
}
