/*
 * Parcelable holder for an optional file descriptor plus three flags and a long. takeInputStream
 * hands the descriptor out once, wrapped in a stream, and clears it, so hasDescriptor and later
 * parcels see none. writeToParcel reads each field under the object lock and writes them as fields
 * 2 to 6 between a begin and a finish header.
 */
package app.support;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import javax.annotation.concurrent.GuardedBy;

import b0.SafeParcelWriter;
import parcel.ParcelableBase;

public final class ParcelFileHolder extends ParcelableBase {
    /**
     * Creator used by the Parcelable framework to rebuild instances.
     */
    public static final Parcelable.Creator<ParcelFileHolder> CREATOR = new ParcelFileHolderCreator();
    @GuardedBy("this")
    public ParcelFileDescriptor descriptor;
    @GuardedBy("this")
    public final boolean firstFlag;
    @GuardedBy("this")
    public final boolean secondFlag;
    @GuardedBy("this")
    public final long longValue;
    @GuardedBy("this")
    public final boolean thirdFlag;

    public ParcelFileHolder() {
        // Empty holder: no descriptor, all flags false and the long 0.
        this(null, false, false, 0L, false);
    }

    public final synchronized boolean hasDescriptor() {
        return this.descriptor != null;
    }

    /**
     * Returns null when no descriptor is held; otherwise the returned stream owns the descriptor
     * and closes it when the stream is closed.
     */
    public final synchronized ParcelFileDescriptor.AutoCloseInputStream takeInputStream() {
        if (this.descriptor == null) {
            return null;
        }
        ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream(this.descriptor);
        // Clearing the field under the same lock keeps a second caller from wrapping the same
        // descriptor.
        this.descriptor = null;
        return autoCloseInputStream;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Header id 20293 and field numbers 2 to 6 form the layout that the creator has to read
        // back with the same numbering.
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelFileDescriptor parcelFileDescriptor;
        // Each read takes the lock separately, so the values written need not all come from one
        // moment.
        synchronized (this) {
            parcelFileDescriptor = this.descriptor;
        }
        SafeParcelWriter.writeParcelable(parcel, 2, parcelFileDescriptor, i);
        boolean first;
        synchronized (this) {
            first = this.firstFlag;
        }
        SafeParcelWriter.writeBoolean(parcel, 3, first);
        boolean second;
        synchronized (this) {
            second = this.secondFlag;
        }
        SafeParcelWriter.writeBoolean(parcel, 4, second);
        long value;
        synchronized (this) {
            value = this.longValue;
        }
        SafeParcelWriter.writeLong(parcel, 5, value);
        boolean third;
        synchronized (this) {
            third = this.thirdFlag;
        }
        SafeParcelWriter.writeBoolean(parcel, 6, third);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public ParcelFileHolder(ParcelFileDescriptor descriptor, boolean firstFlag, boolean secondFlag, long longValue, boolean thirdFlag) {
        this.descriptor = descriptor;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.longValue = longValue;
        this.thirdFlag = thirdFlag;
    }
}
