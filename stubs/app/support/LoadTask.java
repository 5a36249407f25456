// Stand-in for the Play ads SDK's obfuscated load task (not served): hands errors to its listener.
package app.support;

public class LoadTask {
    public Listener listener;

    public interface Listener {
        void onError(Object error);
    }
}
