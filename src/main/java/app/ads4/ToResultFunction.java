/*
 * Stateless singleton Function that wraps a String input in a new JsonFieldWriter with second
 * argument 0.
 */
package app.ads4;

public final class ToResultFunction implements Function {
    public static final ToResultFunction INSTANCE = new ToResultFunction();

    @Override
    public final Object apply(Object input) {
        return new JsonFieldWriter((String) input, 0);
    }
}
