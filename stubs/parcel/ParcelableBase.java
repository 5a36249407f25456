// Stand-in for Play services' AbstractSafeParcelable under the name the decompiled code gives it (not served).
package parcel;

public abstract class ParcelableBase extends i3.AbstractSafeParcelable {
}
