package app.engine

import c7.PlatformThreadLocalRandom as ThreadLocalRandomProvider
import kotlin.random.Random as EngineHandler
import app.suppress.compat.KitkatThrowableCompat

open class DefaultEngineProvider: KitkatThrowableCompat() {
    /**
     * This is final, so subclasses keep ThreadLocalRandomProvider as their strategy.
     */
    final override fun newStrategy(): EngineHandler {
        return ThreadLocalRandomProvider()
    }
}
