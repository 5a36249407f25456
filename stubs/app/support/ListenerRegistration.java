// Stand-in for the Play ads SDK's obfuscated listener registration (not served): the callback it holds.
package app.support;

public class ListenerRegistration {
    public Callback callback;

    public interface Callback {
        void onResult(ResultData result);
    }
}
