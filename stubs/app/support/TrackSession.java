// Stand-in for the Play ads SDK's obfuscated track session (not served).
package app.support;

public class TrackSession {
}
