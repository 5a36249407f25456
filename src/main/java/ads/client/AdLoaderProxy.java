package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.client.b0_2;
import ads.client.p3_2;
import app.support.fd;
import app.support.hd;

public final class AdLoaderProxy extends fd implements b0_2 {
    public AdLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoader", 0);
    }

    @Override // o2.b0_2
    public final void x2(p3_2 adRequest) {
        Parcel parcel = K();
        hd.c(parcel, adRequest);
        H1(parcel, 1);
    }
}
