// Stand-in for ExoPlayer's SystemClock (not served).
package app.support;

/**
 * Has none of the time methods of ExoPlayer's SystemClock.
 */
public final class DefaultClock {
}
