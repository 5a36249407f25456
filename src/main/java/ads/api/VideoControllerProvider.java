package ads.api;

import ads.client.AdVideoController;

/**
 * Supplies the AdVideoController of whatever object implements it.
 */
public interface VideoControllerProvider
{

	public AdVideoController getVideoController();
}
