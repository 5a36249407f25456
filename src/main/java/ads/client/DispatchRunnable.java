package ads.client;

import android.os.RemoteException;

import java.io.IOException;
import java.util.Collections;

import app.support.ShowFailureException;
import app.support.VideoPlayer;
import app.support.LoadTask;
import app.support.InitializationListener;
import app.support.FullScreenAd;
import app.support.AdLogger;
import app.support.VideoSettings;
import app.support.AdErrorBuilder;
import app.support.AdVideoView;

/**
 * Posted runnable whose payload type depends on kind: 0 is an EmptySettingsManager, 1 is AdVideoView, 2 is
 * FullScreenAd, and any other value is LoadTask.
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
                InitializationListener listener = manager.initializationListener;
                // When no listener has been registered, the completion notice is dropped without a
                // log.
                if (listener != null) {
                    try {
                        listener.onInitializationFinished(Collections.emptyList());
                        return;
                    } catch (RemoteException e) {
                        AdLogger.warn("Could not notify onComplete event.", e);
                        return;
                    }
                }
                return;
            case 1:
                AdVideoView source = (AdVideoView) this.payload;
                VideoSettings settings = source.settings;
                boolean muted = settings.muted;
                float volume;
                float volume2 = 0.0F;
                // When muted, the volume is 0; otherwise it is settings.volume. The volume is applied
                // only when settings.volumeEnabled is set, and stays 0 otherwise. For example, with muted
                // false, volume 0.5 and volumeEnabled false, the player gets 0.
                if (muted) {
                    volume = 0.0F;
                } else {
                    volume = settings.volume;
                }
                if (settings.volumeEnabled) {
                    volume2 = volume;
                }
                VideoPlayer player = source.player;
                if (player != null) {
                    try {
                        player.setVolume(volume2);
                        return;
                    } catch (IOException e) {
                        AdLogger.warn("", e);
                        return;
                    }
                }
                // This is reached only when the player is still null.
                AdLogger.warn("Trying to set volume before player is initialized.");
                return;

            case 2:
                FullScreenAd ad = (FullScreenAd) this.payload;
                // The ad object is locked while the timeout failure and flag timedOut are set, so code
                // synchronized on the same ad sees both changes together.
                synchronized (ad) {
                    AdLogger.debug("Timeout waiting for show call succeed to be called.");
                    ad.setFailure(new ShowFailureException("Timeout for show call succeed."));
                    ad.timedOut = true;
                    return;
                }
            default:
                ((LoadTask) this.payload).listener.onError(AdErrorBuilder.build(6, null, null));
                return;
        }
    }
}
