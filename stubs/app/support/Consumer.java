// Stand-in for the Play ads SDK's obfuscated consumer (not served).
package app.support;

public interface Consumer {
    void accept(Object obj);
}
