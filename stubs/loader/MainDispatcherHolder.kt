// Stand-in for kotlinx.coroutines' internal MainDispatcherLoader: the main-looper dispatcher.
package loader

import android.os.Looper
import app.threading.HandlerMainDispatcher
import app.threading.MainHandlerFactory
import dispatch.Dispatcher

object MainDispatcherHolder {
    val dispatcher: Dispatcher by lazy { HandlerMainDispatcher(MainHandlerFactory.createHandler(Looper.getMainLooper())) }
}
