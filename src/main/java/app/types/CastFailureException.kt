/*
 * A ClassCastException subtype that hands its nullable message straight to the parent.
 */
package app.types

internal class CastFailureException(message: String?) : ClassCastException(message)
