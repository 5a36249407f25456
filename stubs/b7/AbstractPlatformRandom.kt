// Stand-in for kotlin.random.AbstractPlatformRandom (internal in kotlin-stdlib): a Random over the java.util.Random from impl().
package b7

abstract class AbstractPlatformRandom : kotlin.random.Random() {
    abstract fun impl(): java.util.Random
    override fun nextBits(bitCount: Int): Int = impl().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)
}
