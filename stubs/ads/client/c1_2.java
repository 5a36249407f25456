// Stand-in for the Play ads SDK's obfuscated IMobileAdsSettingManager stub (not served).
package ads.client;

import java.util.List;

import app.support.d10;
import app.support.ny;

public abstract class c1_2 {
    public abstract void h();

    public abstract String b();

    public abstract void T2(boolean muted);

    public abstract void a3(float value);

    public abstract float a();

    public abstract boolean y();

    public abstract void X(String id);

    public abstract void G2(n3.a_2 context, String appId);

    public abstract List f();

    public abstract void t2(ny listener);

    public abstract void A0(m1_2 listener);

    public abstract void g();

    public abstract void l3(String placement);

    public abstract void R3(d10 listener);

    public abstract void q3(n3.a_2 context, String adUnitId);

    public abstract void V3(d3_2 listener);
}
