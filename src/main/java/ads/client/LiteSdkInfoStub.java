/*
 * Receiving side of the lite SDK info interface, used with LiteSdkInfoProxy. asInterface turns a
 * binder into a LiteSdkInfo. onCustomTransact maps code 1 to getLiteSdkVersion and code 2 to
 * getAdapterCreator, writing the no-exception marker before each result, and returns false for any
 * other code.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.client.LiteSdkInfo;
import ads.client.LiteSdkVersionParcel;
import app.support.AdapterCreator;
import app.support.BinderStubBase;
import app.support.ParcelHelper;

public abstract class LiteSdkInfoStub extends BinderStubBase implements LiteSdkInfo {
    public static LiteSdkInfo asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        // When the binder belongs to this process, queryLocalInterface returns the object itself
        // and calls skip parceling; otherwise a proxy is built for the remote side.
        if (localInterface instanceof LiteSdkInfo) {
            return (LiteSdkInfo) localInterface;
        }
        return new LiteSdkInfoProxy(iBinder);
    }

    public LiteSdkInfoStub() {
        super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    @Override // p3.BinderStubBase
    public final boolean onCustomTransact(int code, Parcel parcel, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            AdapterCreator adapterCreator = getAdapterCreator();
            reply.writeNoException();
            ParcelHelper.writeStrongInterface(reply, adapterCreator);
        } else {
            LiteSdkVersionParcel liteSdkVersion = getLiteSdkVersion();
            reply.writeNoException();
            ParcelHelper.writeReturnTypedObject(reply, liteSdkVersion);
        }
        return true;
    }
}
