/*
 * Deprecated interface that adds no members to AdRequestOptions.
 */
package ads.api;

@Deprecated
public interface LegacyAdRequestOptions extends AdRequestOptions {}
