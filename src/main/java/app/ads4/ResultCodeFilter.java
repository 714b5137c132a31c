/*
 * Stateless shared check that accepts the codes 0, 1, 2 and 3 and rejects every other value, for
 * example -1 or 4.
 */
package app.ads4;

public final class ResultCodeFilter implements FlagCheck {

    public static final ResultCodeFilter INSTANCE = new ResultCodeFilter();

    @Override
    public final boolean test(int value) {
        int SUCCESS = 0;
        if (value == SUCCESS) {
            return true;
        }

        int a = 1;
        int b = 2;
        int c = 3;
        return value == a || value == b || value == c;
    }
}
