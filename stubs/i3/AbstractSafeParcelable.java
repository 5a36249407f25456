// Stand-in for Play services' obfuscated AbstractSafeParcelable (not served).
package i3;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    public final int describeContents() { return 0; }
}
