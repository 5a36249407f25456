// Stand-in for the Play services SafeParcel creator of ParcelFileHolder (reads what ParcelFileHolder writes).
package app.support;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class ParcelFileHolderCreator implements Parcelable.Creator<ParcelFileHolder> {
    @Override
    public ParcelFileHolder createFromParcel(Parcel parcel) {
        int end = i3.SafeParcelReader.validateObjectHeader(parcel);
        ParcelFileDescriptor descriptor = null;
        boolean first = false;
        boolean second = false;
        long value = 0L;
        boolean third = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    descriptor = i3.SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 3:
                    first = readBoolean(parcel, header);
                    break;
                case 4:
                    second = readBoolean(parcel, header);
                    break;
                case 5:
                    value = i3.SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    third = readBoolean(parcel, header);
                    break;
                default:
                    i3.SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        i3.SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelFileHolder(descriptor, first, second, value, third);
    }

    /**
     * Ignores the header and reads one int, unlike SafeParcelReader.readBoolean, which uses the
     * header to check that the field is four bytes and throws a parse exception otherwise.
     */
    private static boolean readBoolean(Parcel parcel, int header) {
        return parcel.readInt() != 0;
    }

    @Override
    public ParcelFileHolder[] newArray(int size) {
        return new ParcelFileHolder[size];
    }
}
