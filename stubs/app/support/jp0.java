// Stand-in for the Play ads SDK's obfuscated network-aware controller (not served).
package app.support;

public interface jp0 {
    void c(ads.client.l2 error);
}
