// Stand-in for the Play ads SDK's obfuscated loader interface (not served).
package app.support;

public interface Executable {
    TaskFuture load(LoadRequest request, ComponentFactory factory);

    Object getLoaded();
}
