/*
 * Checked exception raised when an audio track fails to start, carrying the failed state code, the
 * track format and whether the failure can be retried; the message also records sample rate,
 * channel config and buffer size.
 */
package app.support;

public final class AudioTrackInitException extends Exception {
    public final int state;
    public final boolean isRecoverable;
    public final TrackFormat format;

    public AudioTrackInitException(int state, int sampleRate, int channelConfig, int bufferSize, TrackFormat format, boolean isRecoverable, RuntimeException cause) {
        // Example: state 0, rate 44100, channel config 12, buffer 8192 and recoverable give
        // "AudioTrack init failed 0 Config(44100, 12, 8192) (recoverable)"; the suffix is empty
        // when isRecoverable is false.
        super(new StringBuilder("AudioTrack init failed ").append(state).append(" Config(").append(sampleRate).append(", ").append(channelConfig).append(", ").append(bufferSize).append(")").append(true != isRecoverable ? "" : " (recoverable)").toString(), cause);
        this.state = state;
        this.isRecoverable = isRecoverable;
        this.format = format;
    }
}
