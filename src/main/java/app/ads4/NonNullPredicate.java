/*
 * Stateless shared filter that accepts every non-null item; a non-null item that is not a String
 * throws ClassCastException at the cast.
 */
package app.ads4;

public final class NonNullPredicate implements ItemFilter {

    public static final NonNullPredicate INSTANCE = new NonNullPredicate();

    @Override
    public final boolean matches(Object item) {
        return (String)item != null;
    }
}
