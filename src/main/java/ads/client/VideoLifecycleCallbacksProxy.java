/*
 * Sends video lifecycle events over a binder. Each event is sent as a request with its own
 * transaction code, and only the mute event carries an argument.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.client.VideoLifecycleCallbacks;
import app.support.BinderProxyBase;
import app.support.ParcelHelper;

public final class VideoLifecycleCallbacksProxy extends BinderProxyBase implements VideoLifecycleCallbacks {
    public VideoLifecycleCallbacksProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 0);
    }

    @Override // o2.VideoLifecycleCallbacks
    public final void onVideoStart() {
        transactAndReadExceptionReturnVoid(newRequestParcel(), 1);
    }

    @Override // o2.VideoLifecycleCallbacks
    public final void onVideoPause() {
        // Pause uses code 3 while play, declared after it, uses 2; the numbers, not the method
        // order, identify each event.
        transactAndReadExceptionReturnVoid(newRequestParcel(), 3);
    }

    @Override // o2.VideoLifecycleCallbacks
    public final void onVideoPlay() {
        transactAndReadExceptionReturnVoid(newRequestParcel(), 2);
    }

    @Override // o2.VideoLifecycleCallbacks
    public final void onVideoEnd() {
        transactAndReadExceptionReturnVoid(newRequestParcel(), 4);
    }

    @Override // o2.VideoLifecycleCallbacks
    public final void onVideoMute(boolean muted) {
        Parcel parcel = newRequestParcel();
        // The boolean is sent as an int: 1 for muted, 0 otherwise.
        parcel.writeInt(muted ? 1 : 0);
        transactAndReadExceptionReturnVoid(parcel, 5);
    }
}
