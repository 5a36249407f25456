package ads.api;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Common base of the configuration classes in this package.
 */
@ParametersAreNonnullByDefault
public class AdSettingsBase
{
}
