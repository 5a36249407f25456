/*
 * Settings manager whose calls mostly do nothing and whose getters return fixed values: an empty
 * version string, volume 1.0, not muted and no adapter statuses. Initialization is the one
 * behavior it keeps. initialize posts a DispatchRunnable of kind 0 to the handler, and when that
 * runs it reports an empty status list to whatever listener setInitializationListener has stored.
 * A listener set after initialize but before the posted task runs is still notified.
 */
package ads.client;

import java.util.Collections;
import java.util.List;

import ads.client.SettingsManagerStub;
import ads.client.AdSettingsCallback;
import ads.client.AdSettingsListener;
import app.support.AdapterCreator;
import app.support.MainHandlerHolder;
import app.support.InitializationListener;
import app.support.AdLogger;

public final class EmptySettingsManager extends SettingsManagerStub {

    /**
     * The posted DispatchRunnable reads this field when it runs; if the field is still null then,
     * nobody is notified.
     */
    public InitializationListener initializationListener;

    @Override
    public final void initialize() {
        AdLogger.debug("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        // The listener is notified with an empty status list through a posted message instead of
        // inline, so it runs after initialize returns.
        MainHandlerHolder.handler.post(new DispatchRunnable(0, this));
    }

    @Override
    public final String getVersionString() {
        return "";
    }

    @Override
    public final void setAppMuted(boolean muted) {}

    @Override
    public final void setAppVolume(float value) {}

    @Override
    public final float getAppVolume() {
        return 1.0F;
    }

    @Override
    public final boolean isAppMuted() {
        return false;
    }

    @Override
    public final void X(String id) {}

    @Override
    public final void G2(n3.IObjectWrapper context, String appId) {}

    @Override
    public final List getAdapterStatuses() {
        return Collections.emptyList();
    }

    @Override
    public final void setInitializationListener(InitializationListener listener) {
        // Replaces any earlier listener, and passing null leaves the posted task with no one to
        // notify.
        this.initializationListener = listener;
    }

    @Override
    public final void A0(AdSettingsListener listener) {}

    @Override
    public final void g() {}

    @Override
    public final void l3(String placement) {}

    @Override
    public final void setAdapterCreator(AdapterCreator adapterCreator) {}

    @Override
    public final void openDebugMenu(n3.IObjectWrapper context, String adUnitId) {}

    @Override
    public final void V3(AdSettingsCallback listener) {}
}
