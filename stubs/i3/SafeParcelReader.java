// Stand-in for Play services' obfuscated SafeParcelReader (not served): reads what b0.SafeParcelWriter writes.
package i3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelReader {
    static int size(Parcel p, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? p.readInt() : header >>> 16;
    }

    /**
     * Unlike Play services' reader, there is no check that the header's id marks an object header.
     */
    public static int validateObjectHeader(Parcel p) {
        int size = size(p, p.readInt());
        return p.dataPosition() + size;
    }

    public static String createString(Parcel p, int header) {
        int end = size(p, header) + p.dataPosition();
        String value = p.readString();
        p.setDataPosition(end);
        return value;
    }

    /**
     * The field size is ignored, whereas Play services' reader throws unless it is 8.
     */
    public static long readLong(Parcel p, int header) {
        size(p, header);
        return p.readLong();
    }

    public static <T extends Parcelable> T createParcelable(Parcel p, int header, Parcelable.Creator<T> creator) {
        int end = size(p, header) + p.dataPosition();
        T value = creator.createFromParcel(p);
        p.setDataPosition(end);
        return value;
    }

    public static Bundle createBundle(Parcel p, int header) {
        int end = size(p, header) + p.dataPosition();
        Bundle value = p.readBundle();
        p.setDataPosition(end);
        return value;
    }

    public static void skipUnknownField(Parcel p, int header) {
        int size = size(p, header);
        p.setDataPosition(p.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel p, int end) {
        if (p.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }
}
