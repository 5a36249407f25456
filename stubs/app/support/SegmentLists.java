// Stand-in for the Play ads SDK's copy of Guava's ImmutableList (not served).
package app.support;

public final class SegmentLists {
    public static SegmentListBuilder builder() { return new SegmentListBuilder(); }
}
