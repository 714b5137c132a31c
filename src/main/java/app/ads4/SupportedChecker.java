/*
 * Treats a code as supported exactly when FlagTable.find returns non-null, and creates the single
 * INSTANCE once when the class loads.
 */
package app.ads4;

public final class SupportedChecker implements FlagCheck {
    public static final SupportedChecker INSTANCE;

    static {
        SupportedChecker checker = new SupportedChecker();
        INSTANCE = checker;
    }

    @Override
    public final boolean test(int i) {
        return FlagTable.find(i) != null;
    }
}
