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
    public final void g() {
        H1(K(), 1);
    }

    @Override // o2.VideoLifecycleCallbacks
    public final void f() {
        H1(K(), 3);
    }

    @Override // o2.VideoLifecycleCallbacks
    public final void e() {
        H1(K(), 2);
    }

    @Override // o2.VideoLifecycleCallbacks
    public final void a() {
        H1(K(), 4);
    }

    @Override // o2.VideoLifecycleCallbacks
    public final void p2(boolean muted) {
        Parcel parcel = K();
        ClassLoader classLoader = ParcelHelper.a;
        // The boolean is sent as the int 1 or 0.
        parcel.writeInt(muted ? 1 : 0);
        H1(parcel, 5);
    }
}
