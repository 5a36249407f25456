package ads.client;

import android.os.RemoteException;

import java.io.IOException;
import java.util.Collections;

import app.support.fu0;
import app.support.gb0;
import app.support.jk1;
import app.support.ny;
import app.support.op0;
import app.support.q90;
import app.support.rb0;
import app.support.rn1;
import app.support.xb0;

/**
 * Posted runnable whose payload type depends on kind: 0 is an EmptySettingsManager, 1 is xb0, 2 is
 * op0, and any other value is jk1.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public DispatchRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EmptySettingsManager manager = (EmptySettingsManager) this.payload;
                ny listener = manager.settingsManager;
                // When no listener has been registered, the completion notice is dropped without a
                // log.
                if (listener != null) {
                    try {
                        listener.O1(Collections.emptyList());
                        return;
                    } catch (RemoteException e) {
                        q90.h("Could not notify onComplete event.", e);
                        return;
                    }
                }
                return;
            case 1:
                xb0 source = (xb0) this.payload;
                rb0 settings = source.j;
                boolean muted = settings.e;
                float volume;
                float volume2 = 0.0F;
                // When muted, the volume is 0; otherwise it is settings.f. The volume is applied
                // only when settings.c is set, and stays 0 otherwise. For example, with muted
                // false, f 0.5 and c false, the player gets 0.
                if (muted) {
                    volume = 0.0F;
                } else {
                    volume = settings.f;
                }
                if (settings.c) {
                    volume2 = volume;
                }
                gb0 player = source.q;
                if (player != null) {
                    try {
                        player.O(volume2);
                        return;
                    } catch (IOException e) {
                        q90.h("", e);
                        return;
                    }
                }
                // This is reached only when the player is still null.
                q90.g("Trying to set volume before player is initialized.");
                return;

            case 2:
                op0 ad = (op0) this.payload;
                // The ad object is locked while the timeout failure and flag l are set, so code
                // synchronized on the same ad sees both changes together.
                synchronized (ad) {
                    q90.d("Timeout waiting for show call succeed to be called.");
                    ad.c0(new fu0("Timeout for show call succeed."));
                    ad.l = true;
                    return;
                }
            default:
                ((jk1) this.payload).d.c(rn1.d(6, null, null));
                return;
        }
    }
}
