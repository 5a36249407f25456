// Stand-in for the Play ads SDK's obfuscated ad request info (not served).
package app.support;

public class RequestInfo {
}
