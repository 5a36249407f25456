// Stand-in for Play services' obfuscated AbstractSafeParcelable (not served).
package i3;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    public final int describeContents() { return 0; }
}
