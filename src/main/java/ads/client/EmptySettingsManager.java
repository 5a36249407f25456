package ads.client;

import java.util.Collections;
import java.util.List;

import ads.client.c1_2;
import ads.client.d3_2;
import ads.client.m1_2;
import app.support.d10;
import app.support.m90;
import app.support.ny;
import app.support.q90;

/**
 * Placeholder settings manager used when the real one could not be created; most calls do nothing
 * and getters return neutral values.
 */
public final class EmptySettingsManager extends c1_2 {

    public ny settingsManager;

    @Override
    public final void h() {
        q90.d("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        // The listener is notified with an empty status list through a posted message instead of
        // inline, so it runs after h returns.
        m90.b.post(new DispatchRunnable(0, this));
    }

    @Override
    public final String b() {
        return "";
    }

    @Override
    public final void T2(boolean muted) {}

    @Override
    public final void a3(float value) {}

    @Override
    public final float a() {
        // The reported volume is always 1.
        return 1.0F;
    }

    @Override
    public final boolean y() {
        return false;
    }

    @Override
    public final void X(String id) {}

    @Override
    public final void G2(n3.a_2 context, String appId) {}

    @Override
    public final List f() {
        return Collections.emptyList();
    }

    @Override
    public final void t2(ny listener) {
        // Only this listener is kept, and it is read later by DispatchRunnable kind 0.
        this.settingsManager = listener;
    }

    @Override
    public final void A0(m1_2 listener) {}

    @Override
    public final void g() {}

    @Override
    public final void l3(String placement) {}

    @Override
    public final void R3(d10 listener) {}

    @Override
    public final void q3(n3.a_2 context, String adUnitId) {}

    @Override
    public final void V3(d3_2 listener) {}
}
