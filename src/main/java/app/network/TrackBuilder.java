/*
 * Builds the segment list for one track of a session. It adds a SegmentRequest carrying the track
 * index, the source, the session, the first size and the track id, then returns the built list.
 */
package app.network;

import app.support.SegmentSource;
import app.support.SegmentListBuilder;
import app.support.SegmentBuilderType;
import app.support.SegmentList;
import app.support.SegmentLists;
import app.support.TrackSession;
import app.support.SegmentRequest;
import app.support.SegmentFactory;
import app.support.SegmentBuilders;

public final class TrackBuilder implements TrackSegmenter, SegmentFactory {
    public final Object session;
    public final Object trackId;

    public TrackBuilder(Object session, Object trackId) {
        this.session = session;
        this.trackId = trackId;
    }

    @Override
    public final SegmentList buildSegments(int trackIndex, SegmentSource source, int[] sizes) {
        TrackSession session = (TrackSession) this.session;
        String trackId = (String) this.trackId;
        SegmentBuilderType segmentBuilder = SegmentBuilders.DEFAULT;
        SegmentListBuilder segments = SegmentLists.builder();
        // Only the first entry of the source is taken.
        int index = 0;
        while (true) {
            // Throws NullPointerException on a null source before any request is added.
            source.getClass();
            // The loop runs exactly once: index 0 adds one request, and index 1 builds and returns
            // the list. sizes needs at least one element, or sizes[0] throws.
            if (index > 0) {
                return segments.build();
            }
            segments.add(new SegmentRequest(trackIndex, source, index, session, sizes[index], trackId));
            index++;
        }
    }
}
