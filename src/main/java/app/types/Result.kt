/*
 * Result itself holds nothing: a failure is a ResultFailure wrapper, and exceptionOrNull unwraps
 * its exception from any object, giving null otherwise.
 */
package app.types

import java.io.Serializable

internal class Result<out T> : Serializable {
    companion object {
        fun exceptionOrNull(obj: Any?): Throwable? = if (obj is ResultFailure) obj.exception else null
    }

    class ResultFailure(val exception: Throwable) : Serializable {
        override fun equals(other: Any?) = other is ResultFailure && this.exception == other.exception

        override fun hashCode() = exception.hashCode()

        override fun toString() = "Failure($exception)"
    }
}
