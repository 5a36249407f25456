// Stand-in for Play services' SafeParcelWriter under the name the decompiled code gives it (not served).
package common;

import android.os.Parcel;
import android.os.Parcelable;

import b0.SafeParcelWriter;

public final class ErrorUtils {
    public static int beginHeader(Parcel p, int id) { return SafeParcelWriter.s(p, id); }

    public static void writeParcelable(Parcel p, int id, Parcelable value, int flags) { SafeParcelWriter.m(p, id, value, flags); }

    public static void writeBoolean(Parcel p, int id, boolean value) { SafeParcelWriter.e(p, id, value); }

    public static void writeLong(Parcel p, int id, long value) { SafeParcelWriter.l(p, id, value); }

    public static void finishHeader(Parcel p, int start) { SafeParcelWriter.x(p, start); }
}
