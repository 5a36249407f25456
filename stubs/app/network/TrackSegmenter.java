// Stand-in for the Play ads SDK's obfuscated track segmenter (not served).
package app.network;

public interface TrackSegmenter {
}
