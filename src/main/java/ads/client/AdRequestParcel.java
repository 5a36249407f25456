package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import b0.b_2;
import ads.client.l2;

public final class AdRequestParcel extends i3.a_2 {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new AdRequestParcelCreator();
    public final String adUnitId;
    public l2 adError;
    public final String appId;
    public final Bundle extras;
    public final String mediationId;
    public final String requestUrl;
    public final String responseId;
    /**
     * Unlike the other fields, timestamp and adError are not final.
     */
    public long timestamp;

    public AdRequestParcel(String adUnitId, long timestamp, l2 adError, Bundle bundle, String responseId, String mediationId, String requestUrl, String appId) {
        this.adUnitId = adUnitId;
        this.timestamp = timestamp;
        this.adError = adError;
        this.extras = bundle;
        this.responseId = responseId;
        this.mediationId = mediationId;
        this.requestUrl = requestUrl;
        this.appId = appId;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header position returned by s is passed to x, which closes the object.
        int start = b_2.s(parcel, 20293);
        // Field ids 1 to 8 must match the cases in AdRequestParcelCreator.
        b_2.n(parcel, 1, this.adUnitId);
        b_2.l(parcel, 2, this.timestamp);
        b_2.m(parcel, 3, this.adError, flags);
        b_2.h(parcel, 4, this.extras);
        b_2.n(parcel, 5, this.responseId);
        b_2.n(parcel, 6, this.mediationId);
        b_2.n(parcel, 7, this.requestUrl);
        b_2.n(parcel, 8, this.appId);
        b_2.x(parcel, start);
    }
}
