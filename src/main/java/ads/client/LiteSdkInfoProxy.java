package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.client.a1_2;
import ads.client.q2_2;
import app.support.c10;
import app.support.d10;
import app.support.fd;
import app.support.hd;

public final class LiteSdkInfoProxy extends fd implements a1_2 {
    public LiteSdkInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo", 0);
    }

    @Override // o2.a1_2
    public final q2_2 getLiteSdkVersion() {
        // Transaction 1 returns the lite SDK version as a parcelable, and the reply parcel is
        // recycled once it has been read.
        Parcel parcel = o0(K(), 1);
        q2_2 liteSdkVersion = (q2_2) hd.a(parcel, q2_2.CREATOR);
        parcel.recycle();
        return liteSdkVersion;
    }

    @Override // o2.a1_2
    public final d10 getAdapterCreator() {
        // Transaction 2 returns a binder, which is wrapped as an adapter creator.
        Parcel parcel = o0(K(), 2);
        d10 adapterCreator = c10.Z3(parcel.readStrongBinder());
        parcel.recycle();
        return adapterCreator;
    }
}
