/*
 * Unchecked exception carrying no message or cause of its own.
 */
package app.types

internal class AppRuntimeException : RuntimeException()
