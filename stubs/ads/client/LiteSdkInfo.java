// Stand-in for the Play ads SDK's obfuscated ILiteSdkInfo (not served).
package ads.client;

import android.os.IInterface;

import app.support.AdapterCreator;

public interface LiteSdkInfo extends IInterface {
    LiteSdkVersionParcel getLiteSdkVersion();

    AdapterCreator getAdapterCreator();
}
