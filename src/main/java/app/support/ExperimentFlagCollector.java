/*
 * Builds the list of active experiment values. It first adds the non-empty values read for each
 * entry in experimentFlags, then the ids gathered from one flag registry entry and twenty-one
 * fixed experiment id fields. Result order follows this sequence, so flag values always come
 * before the fixed ids.
 */
package app.support;

import android.text.TextUtils;

import java.util.ArrayList;

import ads.client.ClientConfig;
import lists.ListUtils;

public final class ExperimentFlagCollector {
    public final ArrayList registeredFlags = new ArrayList();
    /**
     * Flags whose values collect() reads; the list is raw, so each element is cast to
     * ExperimentFlag during iteration.
     */
    public final ArrayList experimentFlags = new ArrayList();
    public final ArrayList serverFlags = new ArrayList();

    public final ArrayList collect() {
        ArrayList result = new ArrayList();
        for (ExperimentFlag flag : (ArrayList<ExperimentFlag>) this.experimentFlags) {
            // Each value comes from the client config's shared flag reader.
            String value = (String) ClientConfig.instance.flagReader.read(flag);
            // TextUtils.isEmpty skips both null and "" values.
            if (!TextUtils.isEmpty(value)) {
                result.add(value);
            }
        }
        // Ids are first gathered in their own list and appended in one step after all flag values.
        ArrayList experimentIds = new ArrayList();
        // Registry lookup with "" as the default when the key is not set.
        ListUtils.appendValues(experimentIds, FlagRegistry.getString("gad:dynamite_module:experiment_id", ""));
        ListUtils.appendValues(experimentIds, ExperimentFlags.firstExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.secondExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.thirdExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.fourthExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.fifthExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.sixthExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.seventhExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.eighthExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.ninthExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.tenthExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.eleventhExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.twelfthExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.thirteenthExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.fourteenthExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.fifteenthExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.sixteenthExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.seventeenthExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.eighteenthExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.nineteenthExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.twentiethExperimentId);
        ListUtils.appendValues(experimentIds, ExperimentFlags.twentyFirstExperimentId);
        // No step removes duplicates, so a value present in both parts appears twice.
        result.addAll(experimentIds);
        return result;
    }
}
