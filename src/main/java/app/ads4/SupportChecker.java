/*
 * FlagCheck that accepts an int only when SupportType.forNumber maps it to a non-null value.
 */
package app.ads4;

public final class SupportChecker implements FlagCheck {
    public static final SupportChecker INSTANCE = new SupportChecker();

    @Override
    public final boolean test(int i) {
        return SupportType.forNumber(i) != null;
    }
}
