// Stand-in for the Play ads SDK's obfuscated ILiteSdkInfo (not served).
package ads.client;

import android.os.IInterface;

import app.support.d10;

public interface a1_2 extends IInterface {
    q2_2 getLiteSdkVersion();

    d10 getAdapterCreator();
}
