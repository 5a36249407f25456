// Stand-in for the Play ads SDK's obfuscated load result (not served).
package app.support;

public class LoadResult {
}
