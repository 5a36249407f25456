// Stand-in for the Play ads SDK's obfuscated client state (not served).
package ads.client;

public class ClientState {
}
