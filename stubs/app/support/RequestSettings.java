// Stand-in for the Play ads SDK's obfuscated request settings (not served).
package app.support;

public class RequestSettings {
}
