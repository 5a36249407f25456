// Stand-in for an obfuscated library int filter (not served).
package app.support;

public interface Filter {
    boolean isAllowed(int i);
}
