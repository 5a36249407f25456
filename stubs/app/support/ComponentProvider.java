// Stand-in for an obfuscated library component provider (not served).
package app.support;

public interface ComponentProvider {
}
