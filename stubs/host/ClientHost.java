// Stand-in for the Play ads SDK's obfuscated client host (not served).
package host;

public class ClientHost {
}
