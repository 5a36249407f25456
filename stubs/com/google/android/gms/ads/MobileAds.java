// Stand-in for the Play ads SDK (not served): it starts nothing and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Never calls the listener, unlike the SDK, which reports when start-up ends.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
