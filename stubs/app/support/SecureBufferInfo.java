// Stand-in for ExoPlayer's CryptoInfo (not served).
package app.support;

/**
 * Holds none of CryptoInfo's key, IV, mode or subsample fields.
 */
public class SecureBufferInfo {
}
