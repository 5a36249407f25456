/*
 * Shared stateless filter that allows only 0 and 1; every other int, negatives included, is
 * rejected.
 */
package app.support;

public final class ZeroOrOneFilter implements Filter {
    public static final ZeroOrOneFilter INSTANCE = new ZeroOrOneFilter();

    @Override
    public final boolean isAllowed(int i) {
        return i == 0 || i == 1;
    }
}
