// Stand-in for the Play ads SDK's obfuscated initialization listener (not served).
package app.support;

import android.os.RemoteException;

import java.util.List;

public interface InitializationListener {
    void onInitializationFinished(List statuses) throws RemoteException;
}
