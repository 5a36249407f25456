/*
 * Final AdSettingsBase subclass with a three-argument constructor and no fields or methods.
 */
package ads.api;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class AdFormatConfig extends AdSettingsBase {

  // The arguments are not kept.
  public AdFormatConfig(boolean enabled, int errorTitleId, int errorMessageId) {
  }
}
