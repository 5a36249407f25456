// Stand-in for the Play ads SDK's obfuscated mediation loader (not served).
package app.support;

public interface MediationLoader {
}
