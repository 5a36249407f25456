/*
 * Parcelable ad request record holding an ad unit id, app id, response and mediation ids, a
 * request URL, an optional error, an extras bundle and a timestamp. writeToParcel emits each field
 * under a fixed field number from 1 to 8 inside an object header. AdRequestParcelCreator reads the
 * same numbers back, so the numbering must stay in step on both sides.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import b0.SafeParcelWriter;
import ads.client.AdErrorParcel;

public final class AdRequestParcel extends i3.AbstractSafeParcelable {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new AdRequestParcelCreator();
    public final String adUnitId;
    /**
     * Unlike the other fields, adError and timestamp are not final and can be reassigned after
     * construction.
     */
    public AdErrorParcel adError;
    public final String appId;
    public final Bundle extras;
    public final String mediationId;
    public final String requestUrl;
    public final String responseId;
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
        // beginObjectHeader returns the header position, and finishObjectHeader closes the object
        // there.
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // The field numbers identify each value in the parcel, so renumbering one here without
        // changing the creator's cases makes that value read into the wrong field or get skipped.
        SafeParcelWriter.writeString(parcel, 1, this.adUnitId);
        SafeParcelWriter.writeLong(parcel, 2, this.timestamp);
        SafeParcelWriter.writeParcelable(parcel, 3, this.adError, flags);
        SafeParcelWriter.writeBundle(parcel, 4, this.extras);
        SafeParcelWriter.writeString(parcel, 5, this.responseId);
        SafeParcelWriter.writeString(parcel, 6, this.mediationId);
        SafeParcelWriter.writeString(parcel, 7, this.requestUrl);
        SafeParcelWriter.writeString(parcel, 8, this.appId);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
