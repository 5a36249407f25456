// Stand-in for the Play ads SDK's obfuscated segment factory (not served).
package app.support;

public interface SegmentFactory {
    SegmentList buildSegments(int trackIndex, SegmentSource source, int[] sizes);
}
