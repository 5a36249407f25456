// Stand-in for the Play ads SDK's obfuscated segment builder type (not served).
package app.support;

public enum SegmentBuilderType {
    DEFAULT
}
