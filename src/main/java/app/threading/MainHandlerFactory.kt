/*
 * Builds asynchronous Handlers for a given Looper and uses one on the main looper to make the main
 * dispatcher. On API 28 and above it calls Handler.createAsync through reflection. Below that it
 * tries the hidden Looper, Callback and boolean constructor with async set to true, and falls back
 * to a plain Handler if that constructor is missing. mainDispatcher is null if any step throws.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createHandler(looper: Looper): Handler    {
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper) as Handler
        } else {
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                )
                // A true async flag lets the handler's messages skip synchronous barriers on the
                // looper.
                constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }

    val mainDispatcher: MainDispatcher? = runCatching {
        HandlerMainDispatcher(createHandler(Looper.getMainLooper()))
    }.getOrNull()
}
