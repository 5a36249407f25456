// Stand-in for Play services' Preconditions (not served), on the tree's app.util.Checks.
package app.common;

import app.util.Checks;

public final class DropBoxReporter {
    public static Object checkNotNull(Object value) {
        Checks.checkNotNull(value);
        return value;
    }
}
