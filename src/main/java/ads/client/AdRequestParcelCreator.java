package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import i3.b_2;
import ads.client.l2;

public final class AdRequestParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // o reads the object header and returns the end position of the payload.
        int end = b_2.o(parcel);
        String adUnitId = null;
        long timestamp = 0L;
        l2 adError = null;
        Bundle extras = null;
        String responseId = null;
        String mediationId = null;
        String requestUrl = null;
        String appId = null;
        // Fields can arrive in any order, and a missing field keeps its default: null, or 0 for
        // timestamp.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id, which must match the ids in
            // AdRequestParcel.writeToParcel.
            switch ((char) header) {
                case 1:
                    adUnitId = b_2.d(parcel, header);
                    break;
                case 2:
                    timestamp = b_2.l(parcel, header);
                    break;
                case 3:
                    adError = b_2.c(parcel, header, l2.CREATOR);
                    break;
                case 4:
                    extras = b_2.a(parcel, header);
                    break;
                case 5:
                    responseId = b_2.d(parcel, header);
                    break;
                case 6:
                    mediationId = b_2.d(parcel, header);
                    break;
                case 7:
                    requestUrl = b_2.d(parcel, header);
                    break;
                case 8:
                    appId = b_2.d(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped so that a parcel with extra fields can still be
                    // read.
                    b_2.n(parcel, header);
                    break;
            }
        }
        // h checks that reading ended exactly at the end position.
        b_2.h(parcel, end);
        return new AdRequestParcel(adUnitId, timestamp, adError, extras, responseId, mediationId, requestUrl, appId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdRequestParcel[size];
    }
}
