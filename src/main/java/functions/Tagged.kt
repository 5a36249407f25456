package functions

/**
 * A [Marker] tagged with a type [T].
 *
 * @param[T] the type of tag
 */
interface Tagged<out T> : Marker
