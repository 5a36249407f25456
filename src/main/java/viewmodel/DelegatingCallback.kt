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

/**
 * Each override casts payload to its own expected type, so a method called with a payload of a
 * different kind throws ClassCastException.
 */
class DelegatingCallback(val kind: Int, val payload: Any?) :
    AdRequestSupplier, AdShownListenerConsumer, ClearCallback, AdResponseSupplier, ListenerConsumer {

    /**
     * kind 2 gets a EmptyPayload, kind 8 gets PayloadHolder.a, and every other kind gets an empty ArrayList as
     * payload.
     */
    constructor(kind: Int) : this(
        kind,
        if (kind == 2) {
            EmptyPayload()
        } else if (kind == 8) {
            PayloadHolder.a
        } else {
            ArrayList<Any>()
        }
    )

    override fun zza_2(): AdFormatRequest {
        val adManager = payload as w2.AdManager
        return adManager.a4(adManager.k, null, "BANNER", null, null).b()
    }

    override fun d(o1: Any?) {
        val adShownListener = o1 as AdShownListener
        val maxMRecView = payload as MrecView
        // Assigning p and calling p.b() under the same lock keeps zza from clearing p in between.
        synchronized(maxMRecView) {
            maxMRecView.p = adShownListener

            // The r.a copy happens only when the flag AdFlags.x2 reads true.
            if (AdsClient.d.c.a(AdFlags.x2) as Boolean) {
                adShownListener.r.a = maxMRecView.m
            }

            maxMRecView.p.b()
        }
    }

    override fun zza() {
        val maxMRecView = payload as MrecView
        synchronized(maxMRecView) {
            maxMRecView.p = null
        }
    }

    @Throws(AdResponseException::class)
    override fun zza_3(): AdServerResponse {
        val responseSource = payload as ResponseSource
        // Any Throwable from e(), including errors, is rethrown wrapped in AdResponseException.
        try {
            return responseSource.a.e()
        } catch (e: Throwable) {
            throw AdResponseException(e)
        }
    }

    override fun b_4(o1: Any?) {
        // kind 3 and kind 6 have their own branches; every other kind takes the MessagingEvent path.
        if (kind != 3) {
            if (kind != 6) {
                val messagingEvent = payload as MessagingEvent
                val listener = o1 as MessagingListener
                AdConstants.Y
                listener.I(messagingEvent.e)
            } else {
                val request = payload as MessagingRequest
                val adMessagingListenerWrapper = o1 as MessagingListenerWrapper
                adMessagingListenerWrapper.d(request.i as MessagingPayload, request.j)
            }
        } else {
            val batteryListener = payload as AdErrorParcel
            val networkAwareController = o1 as NetworkAwareController
            networkAwareController.c(batteryListener)
        }
    }
}
