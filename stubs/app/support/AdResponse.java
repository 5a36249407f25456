// Stand-in for the Play ads SDK's obfuscated ad response (not served).
package app.support;

public class AdResponse {
}
