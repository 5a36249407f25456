// Stand-in for the Play ads SDK's obfuscated load component (not served).
package app.support;

public interface LoadComponent {
    Loader getLoader();
}
