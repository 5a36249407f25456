// Stand-in for Play services' obfuscated SafeParcelWriter (not served): id/size headers, then the values.
package b0;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelWriter {
    public static int beginObjectHeader(Parcel p, int id) {
        p.writeInt(id | 0xFFFF0000);
        p.writeInt(0);
        return p.dataPosition();
    }

    public static void finishObjectHeader(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static void writeString(Parcel p, int id, String value) {
        // A null value writes nothing here; Play services' version takes a writeNull flag that
        // writes an empty field instead.
        if (value != null) {
            int start = beginObjectHeader(p, id);
            p.writeString(value);
            finishObjectHeader(p, start);
        }
    }

    public static void writeLong(Parcel p, int id, long value) {
        p.writeInt(id | 8 << 16);
        p.writeLong(value);
    }

    public static void writeBoolean(Parcel p, int id, boolean value) {
        p.writeInt(id | 4 << 16);
        p.writeInt(value ? 1 : 0);
    }

    public static void writeParcelable(Parcel p, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginObjectHeader(p, id);
            value.writeToParcel(p, flags);
            finishObjectHeader(p, start);
        }
    }

    public static void writeBundle(Parcel p, int id, Bundle value) {
        if (value != null) {
            int start = beginObjectHeader(p, id);
            p.writeBundle(value);
            finishObjectHeader(p, start);
        }
    }
}
