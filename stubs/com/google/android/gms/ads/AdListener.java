// Stand-in for the Play ads SDK (not served): ad events; the stand-in never loads an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
