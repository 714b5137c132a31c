/*
 * Stateless FlagCheck that accepts an int whenever KeysetTemplates.toKeyStatusCode maps it to
 * something other than 0.
 */
package app.ads4;

public final class NonZeroPredicate implements FlagCheck {
    public static final NonZeroPredicate INSTANCE = new NonZeroPredicate();

    @Override // app.ads4.FlagCheck
    public final boolean test(int i) {
        return KeysetTemplates.toKeyStatusCode(i) != 0;
    }
}
