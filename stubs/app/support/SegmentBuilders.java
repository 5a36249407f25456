// Stand-in for the Play ads SDK's obfuscated segment builder holder (not served).
package app.support;

public final class SegmentBuilders {
    public static final SegmentBuilderType DEFAULT = SegmentBuilderType.DEFAULT;
}
