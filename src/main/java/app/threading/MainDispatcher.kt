package app.threading

import dispatch.g_2
import dispatch.p

/**
 * Concrete subclasses must implement both p and g_2, so one object serves as either type.
 */
abstract class MainDispatcher : p(), g_2
