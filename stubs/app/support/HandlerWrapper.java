// Stand-in for ExoPlayer's HandlerWrapper (not served).
package app.support;

/**
 * Declares none of the methods of ExoPlayer's HandlerWrapper.
 */
public interface HandlerWrapper {
}
