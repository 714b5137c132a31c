/*
 * Predicate that accepts exactly the codes 0 through 4 and rejects every other integer.
 */
package app.core3;

public final class CodeChecker implements Predicate {
    public static final CodeChecker INSTANCE = new CodeChecker();

    @Override
    public final boolean isValidCode(int i) {
        int result;
        // Each accepted code maps to a nonzero value, and anything else, including negatives, maps
        // to 0.
        switch (i) {
            case 0:
                result = 1;
                break;
            case 1:
                result = 2;
                break;
            case 2:
                result = 3;
                break;
            case 3:
                result = 4;
                break;
            case 4:
                result = 5;
                break;
            default:
                result = 0;
                break;
        }
        return result != 0;
    }
}
