package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.client.a1_2;
import ads.client.q2_2;
import app.support.d10;
import app.support.gd;
import app.support.hd;

public abstract class LiteSdkInfoStub extends gd implements a1_2 {
    public static a1_2 asInterface(IBinder iBinder) {
        // A null binder yields null, and a binder in the same process is returned without a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        if (localInterface instanceof a1_2) {
            return (a1_2) localInterface;
        }
        return new LiteSdkInfoProxy(iBinder);
    }

    public LiteSdkInfoStub() {
        super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    @Override // p3.gd
    public final boolean Y3(int code, Parcel parcel, Parcel reply) {
        // Code 1 answers with the version parcelable and code 2 answers with the adapter creator
        // binder; other codes return false.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            d10 adapterCreator = getAdapterCreator();
            // The no-exception header must come before the payload, because the proxy side reads
            // in that order.
            reply.writeNoException();
            hd.e(reply, adapterCreator);
        } else {
            q2_2 liteSdkVersion = getLiteSdkVersion();
            reply.writeNoException();
            hd.d(reply, liteSdkVersion);
        }
        return true;
    }
}
