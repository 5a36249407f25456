// Stand-in for the Play ads SDK's obfuscated listener group (not served).
package app.support;

import java.util.Set;

public final class ListenerGroup {
    public final Set listeners;

    public ListenerGroup(Set listeners) { this.listeners = listeners; }
}
