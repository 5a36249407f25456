// Stand-in for the Play ads SDK's obfuscated clear callback (not served).
package app.support;

public interface ClearCallback {
    void clear();
}
