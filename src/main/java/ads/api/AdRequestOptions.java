/*
 * Deprecated interface of getters for request settings; three of its six getters are also
 * individually deprecated.
 */
package ads.api;

import java.util.Date;
import java.util.Set;

@Deprecated
public interface AdRequestOptions {

    int getFormat();

    @Deprecated
    int getOrientation();

    Set<String> getKeywords();

    boolean isCustomMuted();

    @Deprecated
    boolean isPrivacyOptIn();

    @Deprecated
    Date getExpiryDate();
}
