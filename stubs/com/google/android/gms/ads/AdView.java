// Stand-in for the Play ads SDK (not served): an empty banner view that loads no ad,
// so its listener's onAdLoaded is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Does nothing; the SDK's loadAd throws unless size and unit id are set.
     */
    public void loadAd(AdRequest request) {
    }
}
