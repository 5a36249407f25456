// Stand-in for the Play ads SDK's obfuscated segment source (not served).
package app.support;

public class SegmentSource {
}
