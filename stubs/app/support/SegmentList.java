// Stand-in for the Play ads SDK's copy of Guava's ImmutableList (not served).
package app.support;

import java.util.ArrayList;
import java.util.Collection;

public final class SegmentList extends ArrayList<SegmentRequest> {
    /**
     * Unlike Guava's ImmutableList, this list stays mutable and holds nulls.
     */
    public SegmentList(Collection<SegmentRequest> items) { super(items); }
}
