// Stand-in for the Play ads SDK's obfuscated IMobileAdsSettingManager stub (not served).
package ads.client;

import java.util.List;

import app.support.AdapterCreator;
import app.support.InitializationListener;

public abstract class SettingsManagerStub {
    public abstract void h();

    public abstract String b();

    public abstract void T2(boolean muted);

    public abstract void a3(float value);

    public abstract float a();

    public abstract boolean y();

    public abstract void X(String id);

    public abstract void G2(n3.IObjectWrapper context, String appId);

    public abstract List f();

    public abstract void t2(InitializationListener listener);

    public abstract void A0(AdSettingsListener listener);

    public abstract void g();

    public abstract void l3(String placement);

    public abstract void R3(AdapterCreator listener);

    public abstract void q3(n3.IObjectWrapper context, String adUnitId);

    public abstract void V3(AdSettingsCallback listener);
}
