package c7

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class a_2 : b7.a_2() {

    /**
     * ThreadLocalRandom.current() is bound to the calling thread and should not be shared with
     * others.
     */
    override fun b(): Random {
        return ThreadLocalRandom.current()
    }
}
