// Stand-in for the Play ads SDK's copy of Dagger's Factory (not served).
package app.support;

public interface Factory extends Provider {
}
