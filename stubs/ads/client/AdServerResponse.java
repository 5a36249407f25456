// Stand-in for the Play ads SDK's obfuscated ad response (not served).
package ads.client;

public class AdServerResponse {
}
