// Stand-in for the Play ads SDK (not served): the custom-event mediation adapter.
package com.google.android.gms.ads.mediation.customevent;

public final class CustomEventAdapter {
}
