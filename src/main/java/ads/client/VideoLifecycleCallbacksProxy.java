package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.client.b2_2;
import app.support.fd;
import app.support.hd;

public final class VideoLifecycleCallbacksProxy extends fd implements b2_2 {
    public VideoLifecycleCallbacksProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 0);
    }

    @Override // o2.b2_2
    public final void g() {
        H1(K(), 1);
    }

    @Override // o2.b2_2
    public final void f() {
        H1(K(), 3);
    }

    @Override // o2.b2_2
    public final void e() {
        H1(K(), 2);
    }

    @Override // o2.b2_2
    public final void a() {
        H1(K(), 4);
    }

    @Override // o2.b2_2
    public final void p2(boolean muted) {
        Parcel parcel = K();
        ClassLoader classLoader = hd.a;
        // The boolean is sent as the int 1 or 0.
        parcel.writeInt(muted ? 1 : 0);
        H1(parcel, 5);
    }
}
