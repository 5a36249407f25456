// Stand-in for the Play ads SDK's copy of Dagger's Provider (not served).
package app.support;

public interface Provider {
    Object get();
}
