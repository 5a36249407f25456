// Stand-in for an obfuscated library component registrar (not served).
package app.support;

public interface ComponentContainer {
    ComponentProvider[] getProviders();
}
