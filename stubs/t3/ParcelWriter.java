// Stand-in for Play services' obfuscated parcel helper (not served).
package t3;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelWriter {
    public static void writeStrongInterface(Parcel parcel, IInterface value) { parcel.writeStrongInterface(value); }
}
