// Stand-in for the Play ads SDK's obfuscated load module (not served).
package app.support;

public class LoadModule {
}
