package app.engine

import app.random.ThreadLocalRandomProvider
import app.strategy.EngineHandler
import app.suppress.compat.KitkatThrowableCompat

open class DefaultEngineProvider: KitkatThrowableCompat() {
    /**
     * This is final, so subclasses keep ThreadLocalRandomProvider as their strategy.
     */
    final override fun newStrategy(): EngineHandler {
        return ThreadLocalRandomProvider()
    }
}
