// Stand-in for the Play ads SDK's copy of Guava's FutureCallback (not served).
package app.support;

public interface ResultCallback {
    void onSuccess(Object result);

    void onError(Throwable e);
}
