package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import b0.SafeParcelWriter;
import ads.client.AdErrorParcel;

public final class AdRequestParcel extends i3.AbstractSafeParcelable {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new AdRequestParcelCreator();
    public final String adUnitId;
    public AdErrorParcel adError;
    public final String appId;
    public final Bundle extras;
    public final String mediationId;
    public final String requestUrl;
    public final String responseId;
    /**
     * Unlike the other fields, timestamp and adError are not final.
     */
    public long timestamp;

    public AdRequestParcel(String adUnitId, long timestamp, AdErrorParcel adError, Bundle bundle, String responseId, String mediationId, String requestUrl, String appId) {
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
        int start = SafeParcelWriter.s(parcel, 20293);
        // Field ids 1 to 8 must match the cases in AdRequestParcelCreator.
        SafeParcelWriter.n(parcel, 1, this.adUnitId);
        SafeParcelWriter.l(parcel, 2, this.timestamp);
        SafeParcelWriter.m(parcel, 3, this.adError, flags);
        SafeParcelWriter.h(parcel, 4, this.extras);
        SafeParcelWriter.n(parcel, 5, this.responseId);
        SafeParcelWriter.n(parcel, 6, this.mediationId);
        SafeParcelWriter.n(parcel, 7, this.requestUrl);
        SafeParcelWriter.n(parcel, 8, this.appId);
        SafeParcelWriter.x(parcel, start);
    }
}
