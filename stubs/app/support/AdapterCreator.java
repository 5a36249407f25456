// Stand-in for the Play ads SDK's obfuscated IAdapterCreator (not served).
package app.support;

import android.os.IInterface;

public interface AdapterCreator extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator";
}
