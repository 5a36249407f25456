package viewmodel

import java.util.ArrayList

import ads.client.l2
import ads.client.o_2
import ads.client.y1_2
import app.support.bl2
import app.support.cr
import app.support.d12
import app.support.dd1
import app.support.en1
import app.support.fk2
import app.support.hp1
import app.support.jp0
import app.support.kp1
import app.support.lw0
import app.support.lz0
import app.support.mm1
import app.support.nm0
import app.support.pn1
import app.support.ur0
import app.support.uu2
import app.support.xp0
import app.support.y12
import app.support.yo1
import app.support.z60

/**
 * Each override casts payload to its own expected type, so a method called with a payload of a
 * different kind throws ClassCastException.
 */
class DelegatingCallback(val kind: Int, val payload: Any?) :
    d12, ur0, nm0, dd1, lw0 {

    /**
     * kind 2 gets a uu2, kind 8 gets xp0.a, and every other kind gets an empty ArrayList as
     * payload.
     */
    constructor(kind: Int) : this(
        kind,
        if (kind == 2) {
            uu2()
        } else if (kind == 8) {
            xp0.a
        } else {
            ArrayList<Any>()
        }
    )

    override fun zza_2(): y12 {
        val adManager = payload as w2.c_2
        return adManager.a4(adManager.k, null, "BANNER", null, null).b()
    }

    override fun d(o1: Any?) {
        val adShownListener = o1 as lz0
        val maxMRecView = payload as mm1
        // Assigning p and calling p.b() under the same lock keeps zza from clearing p in between.
        synchronized(maxMRecView) {
            maxMRecView.p = adShownListener

            // The r.a copy happens only when the flag cr.x2 reads true.
            if (o_2.d.c.a(cr.x2) as Boolean) {
                adShownListener.r.a = maxMRecView.m
            }

            maxMRecView.p.b()
        }
    }

    override fun zza() {
        val maxMRecView = payload as mm1
        synchronized(maxMRecView) {
            maxMRecView.p = null
        }
    }

    @Throws(en1::class)
    override fun zza_3(): y1_2 {
        val responseSource = payload as pn1
        // Any Throwable from e(), including errors, is rethrown wrapped in en1.
        try {
            return responseSource.a.e()
        } catch (e: Throwable) {
            throw en1(e)
        }
    }

    override fun b_4(o1: Any?) {
        // kind 3 and kind 6 have their own branches; every other kind takes the bl2 path.
        if (kind != 3) {
            if (kind != 6) {
                val messagingEvent = payload as bl2
                val listener = o1 as z60
                fk2.Y
                listener.I(messagingEvent.e)
            } else {
                val request = payload as yo1
                val adMessagingListenerWrapper = o1 as kp1
                adMessagingListenerWrapper.d(request.i as hp1, request.j)
            }
        } else {
            val batteryListener = payload as l2
            val networkAwareController = o1 as jp0
            networkAwareController.c(batteryListener)
        }
    }
}
