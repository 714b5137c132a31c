/*
 * Shared stateless check that accepts exactly the integers 0 and 1 and rejects every other value.
 */
package app.ads4;

public final class ZeroOneFilter implements FlagCheck {
    public static final ZeroOneFilter INSTANCE = new ZeroOneFilter();

    @Override // app.ads4.FlagCheck
    public final boolean test(int n) {
        return n == 0 || n == 1;
    }
}
