/*
 * Handler subclass that adds nothing beyond the Looper and Looper-with-Callback constructors.
 */
package app.ipc;

import android.os.Handler;
import android.os.Looper;

import android.os.Handler.Callback;

public class UiHandler extends Handler {
    public UiHandler(Looper looper) { super(looper); }

    public UiHandler(Looper looper, Callback callback) { super(looper, callback); }
}
