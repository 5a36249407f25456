// Stand-in for the Play ads SDK's obfuscated mediation adapter provider (not served).
package app.network;

public interface MediationAdapterProvider {
}
