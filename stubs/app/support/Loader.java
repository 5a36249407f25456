// Stand-in for the Play ads SDK's obfuscated loader (not served).
package app.support;

public interface Loader {
    TaskFuture start();
}
