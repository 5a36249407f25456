// Stand-in for the Play ads SDK's obfuscated callback runnable (not served): marks the request done.
package ads.client;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object request;

    public CallbackRunnable(int kind, Object request) {
        this.kind = kind;
        this.request = request;
    }

    public void run() {
        if (request instanceof app.support.AdRequest) {
            ((app.support.AdRequest) request).done = true;
        }
    }
}
