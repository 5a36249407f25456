// Stand-in for the Play ads SDK's obfuscated executor holder (not served).
package app.support;

public final class AdExecutors {
    public static final SharedExecutor sharedExecutor = SharedExecutors.defaultExecutor;
}
