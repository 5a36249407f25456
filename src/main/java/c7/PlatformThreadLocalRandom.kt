/*
 * Gives the abstract platform random source the calling thread's ThreadLocalRandom, fetched anew
 * on each impl call.
 */
package c7

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class PlatformThreadLocalRandom : b7.AbstractPlatformRandom() {

    override fun impl(): Random {
        return ThreadLocalRandom.current()
    }
}
