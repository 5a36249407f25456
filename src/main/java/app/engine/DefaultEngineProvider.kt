package app.engine

import app.suppress.compat.KitkatThrowableCompat
import c7.PlatformThreadLocalRandom
import kotlin.random.Random

open class DefaultEngineProvider: KitkatThrowableCompat() {
    /**
     * This is final, so subclasses keep PlatformThreadLocalRandom as their strategy.
     */
    final override fun newStrategy(): Random {
        return PlatformThreadLocalRandom()
    }
}
