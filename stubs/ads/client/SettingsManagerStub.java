// Stand-in for the Play ads SDK's obfuscated IMobileAdsSettingManager stub (not served).
package ads.client;

import java.util.List;

import app.support.AdapterCreator;
import app.support.InitializationListener;

/**
 * No Binder or onTransact here, unlike the SDK's AIDL stub, so parcels never reach these methods.
 */
public abstract class SettingsManagerStub {
    public abstract void initialize();

    public abstract String getVersionString();

    public abstract void setAppMuted(boolean muted);

    public abstract void setAppVolume(float value);

    public abstract float getAppVolume();

    public abstract boolean isAppMuted();

    public abstract void X(String id);

    public abstract void G2(n3.IObjectWrapper context, String appId);

    public abstract List getAdapterStatuses();

    public abstract void setInitializationListener(InitializationListener listener);

    public abstract void A0(AdSettingsListener listener);

    public abstract void g();

    public abstract void l3(String placement);

    public abstract void setAdapterCreator(AdapterCreator adapterCreator);

    public abstract void openDebugMenu(n3.IObjectWrapper context, String adUnitId);

    public abstract void V3(AdSettingsCallback listener);
}
