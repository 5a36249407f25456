/*
 * Serves three roles chosen by constructor, and each method casts the two Object fields to what
 * its own role needs. Built from a Context, it lazily creates a volley folder in the app cache
 * directory. Built from an AdRequest and a ResultCallback, it queues a CallbackRunnable for the
 * request on the shared executor, then forwards success or error to that callback. Built from an
 * EventTracker and a String map, it sends a validatorHtmlLoaded message carrying the map's id.
 */
package app.network;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import ads.client.CallbackRunnable;

import app.support.AdExecutors;
import app.support.AdRequest;
import app.support.AdResponse;
import app.support.CacheDirProvider;
import app.support.EventTracker;
import app.support.HtmlValidationListener;
import app.support.ResultCallback;

public final class DeliveryWrapper implements Logger, HtmlValidationListener, ResultCallback, CacheDirProvider {

    public Object cacheDir;

    public final Object context;

    public DeliveryWrapper(Object cacheDir, Object context) {
        this.cacheDir = cacheDir;
        this.context = context;
    }

    @Override
    public final void onHtmlValidated(boolean passed) {
        // Each method works only on an instance from the matching constructor; on any other
        // instance these casts throw ClassCastException.
        EventTracker tracker = (EventTracker) this.cacheDir;

        @SuppressWarnings("unchecked")
        Map<String, String> params = (Map<String, String>) this.context;
        // The call serves only to throw NullPointerException on a null tracker before the message
        // map is built.
        tracker.getClass();
        HashMap<String, String> map = new HashMap<>();
        map.put("messageType", "validatorHtmlLoaded");
        map.put("id", params.get("id"));
        tracker.messenger.send(map);
    }

    @Override
    public final void onSuccess(Object result) {
        AdResponse response = (AdResponse) result;
        AdRequest request = (AdRequest) this.context;
        AdExecutors.sharedExecutor.execute(new CallbackRunnable(1, request));
        ((ResultCallback) this.cacheDir).onSuccess(response);
    }

    @Override
    public final void onError(Throwable e) {
        AdRequest request = (AdRequest) this.context;
        AdExecutors.sharedExecutor.execute(new CallbackRunnable(1, request));
        ((ResultCallback) this.cacheDir).onError(e);
    }

    @Override
    public final File getCacheDir() {
        if (this.cacheDir == null) {
            Context context = (Context) this.context;
            this.cacheDir = new File(context.getCacheDir(), "volley");
        }
        return (File) this.cacheDir;
    }

    /**
     * cacheDir starts null so getCacheDir builds it on first use.
     */
    public DeliveryWrapper(Context context) {
        this.context = context;
        this.cacheDir = null;
    }

    public DeliveryWrapper(AdRequest request, ResultCallback callback) {
        this.context = request;
        this.cacheDir = callback;
    }
}
