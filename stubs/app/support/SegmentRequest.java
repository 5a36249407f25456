// Stand-in for the Play ads SDK's obfuscated segment request (not served): the values it is built from.
package app.support;

public final class SegmentRequest {
    public final int trackIndex;
    public final SegmentSource source;
    public final int index;
    public final TrackSession session;
    public final int size;
    public final String trackId;

    public SegmentRequest(int trackIndex, SegmentSource source, int index, TrackSession session, int size, String trackId) {
        this.trackIndex = trackIndex;
        this.source = source;
        this.index = index;
        this.session = session;
        this.size = size;
        this.trackId = trackId;
    }
}
