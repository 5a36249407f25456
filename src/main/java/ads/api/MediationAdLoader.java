/*
 * Generic loader contract whose one method takes an AdLoadCallback; its parameters are non-null by
 * default.
 */
package ads.api;

import javax.annotation.ParametersAreNonnullByDefault;

import ads.mediation.AdLoadCallback;

@ParametersAreNonnullByDefault
public interface MediationAdLoader<MediationAdT, MediationAdCallbackT> {

    void onMediationLoad(AdLoadCallback iAdLoadCallback);
}
