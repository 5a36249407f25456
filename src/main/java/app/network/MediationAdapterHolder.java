/*
 * Holds a mediation adapter source and its configuration. The ConfigPair constructor keeps the
 * loader and the config, and it falls back to a fixed default adapter class name when none is
 * given. getMediationAdapter returns the adapter instance held in the ConfigPair's response.
 */
package app.network;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import app.support.ConfigPair;
import app.support.MediationAdapter;
import app.support.MediationLoader;

import ads.api.AdConfig;

public final class MediationAdapterHolder implements MediationAdapterProvider {
    public final Object adapter;
    public final Object mediationAdapter;
    public final Object adapterClassName;

    public MediationAdapterHolder(CustomEventAdapter adapter, CustomEventAdapter mediationAdapter, AdConfig adapterClassName) {
        this.adapter = adapter;
        this.mediationAdapter = mediationAdapter;
        this.adapterClassName = adapterClassName;
    }

    /**
     * Works only on instances from the ConfigPair constructor; on the other, mediationAdapter
     * holds a CustomEventAdapter and this cast fails.
     */
    public final MediationAdapter getMediationAdapter() {
        ConfigPair configPair = (ConfigPair) this.mediationAdapter;
        return (MediationAdapter) configPair.response.instance;
    }

    public MediationAdapterHolder(ConfigPair config, MediationLoader adapter, String className) {
        this.mediationAdapter = config;
        this.adapter = adapter;
        if (className == null) {
            this.adapterClassName = "com.google.ads.mediation.admob.AdMobAdapter";
        } else {
            this.adapterClassName = className;
        }
    }
}
