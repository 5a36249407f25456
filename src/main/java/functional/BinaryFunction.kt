/*
 * A two-argument function type; as a fun interface it accepts lambdas.
 */
package functional

fun interface BinaryFunction<P1, P2, R> {
    fun apply(param1: P1, param2: P2): R
}
