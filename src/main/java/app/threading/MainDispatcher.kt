package app.threading

import dispatch.Dispatcher
import kotlinx.coroutines.Delay

/**
 * Concrete subclasses must implement both Dispatcher and Delay, so one object serves as either type.
 */
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
abstract class MainDispatcher : Dispatcher(), Delay
