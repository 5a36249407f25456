// Stand-in for the Play ads SDK's obfuscated settings listener (not served).
package ads.client;

public interface AdSettingsListener {
}
