// Stand-in for the Play ads SDK's obfuscated executor holder (not served).
package app.support;

public final class SharedExecutors {
    public static final SharedExecutor defaultExecutor = new SharedExecutor();
}
