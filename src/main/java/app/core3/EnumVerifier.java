/*
 * Verifier that accepts exactly the integers 0 through 4 and rejects every other value.
 */
package app.core3;

public final class EnumVerifier implements ValueVerifier {
    public static final EnumVerifier INSTANCE = new EnumVerifier();

    @Override
    public final boolean isValidValue(int i) {
        // Each of 0..4 maps to a nonzero code 1..5 and anything else maps to 0, so 4 gives 5 and
        // passes, while 5 or -1 gives 0 and fails.
        return (i == 0 ? 1 : i == 1 ? 2 : i == 2 ? 3 : i == 3 ? 4 : i == 4 ? 5 : 0) != 0;
    }
}
