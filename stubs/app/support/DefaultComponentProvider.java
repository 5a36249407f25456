// Stand-in for an obfuscated library default component provider (not served).
package app.support;

public class DefaultComponentProvider implements ComponentProvider {
}
