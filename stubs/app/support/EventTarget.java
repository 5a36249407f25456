// Stand-in for the Play ads SDK's obfuscated event target (not served).
package app.support;

public interface EventTarget {
}
