// Stand-in for the Play ads SDK's obfuscated component builder (not served).
package app.support;

public interface ComponentBuilder {
    void setModule(LoadModule module);

    Object build();
}
