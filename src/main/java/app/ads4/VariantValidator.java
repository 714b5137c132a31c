/*
 * Stateless check accepting variant values 0 through 3 and rejecting all others, negatives
 * included.
 */
package app.ads4;

public final class VariantValidator implements FlagCheck {
    public static final VariantValidator INSTANCE = new VariantValidator();

    @Override
    public final boolean test(int variant) {
        return variant == 0 || variant == 1 || variant == 2 || variant == 3;
    }
}
