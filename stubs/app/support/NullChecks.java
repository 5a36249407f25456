// Stand-in for the Play ads SDK's copy of Dagger's Preconditions (not served).
package app.support;

public final class NullChecks {
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
