// Stand-in for Play services' obfuscated IObjectWrapper (not served).
package n3;

import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
}
