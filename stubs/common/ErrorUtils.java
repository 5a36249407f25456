// Stand-in for Play services' SafeParcelWriter under the name the decompiled code gives it (not served).
package common;

import android.os.Parcel;
import android.os.Parcelable;

import b0.b_2;

public final class ErrorUtils {
    public static int beginHeader(Parcel p, int id) { return b_2.s(p, id); }

    public static void writeParcelable(Parcel p, int id, Parcelable value, int flags) { b_2.m(p, id, value, flags); }

    public static void writeBoolean(Parcel p, int id, boolean value) { b_2.e(p, id, value); }

    public static void writeLong(Parcel p, int id, long value) { b_2.l(p, id, value); }

    public static void finishHeader(Parcel p, int start) { b_2.x(p, start); }
}
