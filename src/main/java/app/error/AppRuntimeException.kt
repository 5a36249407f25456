/*
 * Unchecked exception that carries only a message.
 */
package app.error

class AppRuntimeException(message: String) : RuntimeException(message)
