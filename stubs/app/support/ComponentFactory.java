// Stand-in for the Play ads SDK's obfuscated component factory (not served).
package app.support;

public interface ComponentFactory {
    ComponentBuilder newBuilder(Object params);
}
