// Stand-in for the Play ads SDK's obfuscated HTML validation listener (not served).
package app.support;

public interface HtmlValidationListener {
    void onHtmlValidated(boolean passed);
}
