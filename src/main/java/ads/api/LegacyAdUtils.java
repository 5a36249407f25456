/*
 * Deprecated final class with no members beyond its implicit default constructor.
 */
package ads.api;

@Deprecated
public final class LegacyAdUtils {
}
