/*
 * Shared stateless condition that is true when Checks.Validator.check gives a nonzero result for
 * the index.
 */
package app.core3;

public final class TruthyPredicate implements IntCondition {
    public static final TruthyPredicate INSTANCE = new TruthyPredicate();

    @Override
    public final boolean toBoolean(int index) {
        return Checks.Validator.check(index) != 0;
    }
}
