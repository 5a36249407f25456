// Stand-in for the Play ads SDK (not served): the state of the ad adapters after start-up.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
