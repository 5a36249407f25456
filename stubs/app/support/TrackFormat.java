// Stand-in for ExoPlayer's Format (not served): the track's MIME type.
package app.support;

public class TrackFormat {
    public String sampleMimeType;
}
