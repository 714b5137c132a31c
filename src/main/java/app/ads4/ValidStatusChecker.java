package app.ads4;

/**
 * Shared FlagCheck that accepts only the values 0, 1 and 2.
 */
public final class ValidStatusChecker implements FlagCheck {
    public static final ValidStatusChecker INSTANCE = new ValidStatusChecker();

    @Override
    public final boolean test(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
