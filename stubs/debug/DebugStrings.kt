// Stand-in for kotlinx.coroutines' internal DebugStringsKt.hexAddress.
package debug

object DebugStrings {
    fun addressOf(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))
}
