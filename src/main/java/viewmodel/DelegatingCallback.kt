/*
 * One class carries an integer kind and an untyped payload and implements five callback
 * interfaces. Each interface method casts payload, and any callback argument, to the type it
 * expects, so only the methods that match the payload's actual type succeed and the rest fail at
 * the cast. The secondary constructor picks a default payload from the kind. attachShownListener
 * and clear both lock on the same MrecView, so setting the listener and clearing it never
 * interleave.
 */
package viewmodel

import java.util.ArrayList

import ads.client.AdErrorParcel
import ads.client.AdsClient
import ads.client.AdServerResponse
import app.support.MessagingEvent
import app.support.AdFlags
import app.support.AdRequestSupplier
import app.support.AdResponseSupplier
import app.support.AdResponseException
import app.support.AdConstants
import app.support.MessagingPayload
import app.support.NetworkAwareController
import app.support.MessagingListenerWrapper
import app.support.ListenerConsumer
import app.support.AdShownListener
import app.support.MrecView
import app.support.ClearCallback
import app.support.ResponseSource
import app.support.AdShownListenerConsumer
import app.support.EmptyPayload
import app.support.PayloadHolder
import app.support.AdFormatRequest
import app.support.MessagingRequest
import app.support.MessagingListener

class DelegatingCallback(val kind: Int, val payload: Any?) :
    AdRequestSupplier, AdShownListenerConsumer, ClearCallback, AdResponseSupplier, ListenerConsumer {

    /**
     * kind 2 gets an EmptyPayload, kind 8 gets PayloadHolder.DEFAULT, and every other kind gets an empty ArrayList as
     * payload.
     */
    constructor(kind: Int) : this(
        kind,
        if (kind == 2) {
            EmptyPayload()
        } else if (kind == 8) {
            PayloadHolder.DEFAULT
        } else {
            ArrayList<Any>()
        }
    )

    override fun getRequest(): AdFormatRequest {
        // payload must be a w2.AdManager; the request is built for the BANNER format with the
        // other arguments null, then converted to a format request.
        val adManager = payload as w2.AdManager
        return adManager.newRequest(adManager.context, null, "BANNER", null, null).toFormatRequest()
    }

    override fun attachShownListener(callback: Any?) {
        val adShownListener = callback as AdShownListener
        // callback must be an AdShownListener and payload an MrecView, and the MrecView itself
        // serves as the lock.
        val mrecView = payload as MrecView
        // Assigning shownListener and calling onAdShown() under the same lock keeps clear() from clearing it.
        synchronized(mrecView) {
            mrecView.shownListener = adShownListener

            // The viewRef.view copy happens only when the flag AdFlags.mrecViewRefEnabled reads true.
            if (AdsClient.instance.flags.read(AdFlags.mrecViewRefEnabled) as Boolean) {
                adShownListener.viewRef.view = mrecView.adView
            }

            mrecView.shownListener.onAdShown()
        }
    }

    override fun clear() {
        val mrecView = payload as MrecView
        synchronized(mrecView) {
            // Because this holds the same lock as attachShownListener, it takes effect either
            // before the listener is set or after onAdShown() has returned.
            mrecView.shownListener = null
        }
    }

    @Throws(AdResponseException::class)
    override fun getResponse(): AdServerResponse {
        // payload must be a ResponseSource; its source performs the actual fetch.
        val responseSource = payload as ResponseSource
        // Any Throwable from getResponse(), including errors, is rethrown wrapped in AdResponseException.
        try {
            return responseSource.source.getResponse()
        } catch (e: Throwable) {
            throw AdResponseException(e)
        }
    }

    override fun notifyListener(callback: Any?) {
        // kind 3 and kind 6 have their own branches; every other kind takes the MessagingEvent path.
        if (kind != 3) {
            if (kind != 6) {
                // For these kinds, payload must be a MessagingEvent and callback a
                // MessagingListener, which receives only the event's data.
                val messagingEvent = payload as MessagingEvent
                val listener = callback as MessagingListener
                AdConstants.Y
                listener.onEvent(messagingEvent.data)
            } else {
                // For kind 6, payload is a MessagingRequest whose payload, cast to
                // MessagingPayload, and extra go to the wrapper's onMessage.
                val request = payload as MessagingRequest
                val adMessagingListenerWrapper = callback as MessagingListenerWrapper
                adMessagingListenerWrapper.onMessage(request.payload as MessagingPayload, request.extra)
            }
        } else {
            // For kind 3, payload is an AdErrorParcel passed to the controller's onError.
            val adError = payload as AdErrorParcel
            val networkAwareController = callback as NetworkAwareController
            networkAwareController.onError(adError)
        }
    }
}
