// Stand-in for the Play ads SDK's copy of Guava's ImmutableList.Builder (not served).
package app.support;

import java.util.ArrayList;

public final class SegmentListBuilder {
    private final ArrayList<SegmentRequest> items = new ArrayList<>();

    /**
     * Accepts null, which Guava's builder rejects with an exception.
     */
    public SegmentListBuilder add(SegmentRequest item) {
        items.add(item);
        return this;
    }

    public SegmentList build() { return new SegmentList(items); }
}
