/*
 * Rebuilds an AdRequestParcel from a parcel written by its writeToParcel. It reads field headers
 * until the payload end, stores each known field by number in a local variable, and builds the
 * object only after all fields are read. The final check confirms that reading stopped exactly at
 * the end position.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import i3.SafeParcelReader;
import ads.client.AdErrorParcel;

public final class AdRequestParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header; the result is the end position of the payload.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: null for the objects and 0 for the
        // timestamp.
        String adUnitId = null;
        long timestamp = 0L;
        AdErrorParcel adError = null;
        Bundle extras = null;
        String responseId = null;
        String mediationId = null;
        String requestUrl = null;
        String appId = null;
        // A field that appears twice overwrites the earlier value, because each case simply
        // reassigns its local.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps only the low 16 bits of the header as the field number, while
            // the full header is still passed to each read helper.
            switch ((char) header) {
                case 1:
                    adUnitId = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    adError = SafeParcelReader.createParcelable(parcel, header, AdErrorParcel.CREATOR);
                    break;
                case 4:
                    extras = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 5:
                    responseId = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    mediationId = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    requestUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    appId = SafeParcelReader.createString(parcel, header);
                    break;
                // Unknown field numbers are skipped rather than rejected, so a parcel carrying
                // extra fields still reads.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd checks that reading ended exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AdRequestParcel(adUnitId, timestamp, adError, extras, responseId, mediationId, requestUrl, appId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdRequestParcel[size];
    }
}
