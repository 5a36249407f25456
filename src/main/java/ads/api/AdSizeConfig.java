/*
 * Final AdSettingsBase subclass with a three-argument constructor and no fields or methods.
 */
package ads.api;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class AdSizeConfig extends AdSettingsBase {

  // The arguments are not kept.
  public AdSizeConfig(boolean enabled, int errorTitleId, int errorMessageId) {
  }
}
