// Stand-in for the Play ads SDK's obfuscated mediation adapter (not served).
package app.support;

public interface MediationAdapter {
}
