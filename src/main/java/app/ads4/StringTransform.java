/*
 * Defines a two-argument string transform and exposes three shared ready-made implementations as
 * static constants.
 */
package app.ads4;

public abstract class StringTransform {
    public final static IdentityStringFunction strategyA = new IdentityStringFunction();
    public final static NullCoalescer strategyB = new NullCoalescer();
    public final static DefaultStringTransform strategyC = new DefaultStringTransform();

    /**
     * Implementations receive the input and a key and return the transformed string.
     */
    public abstract String transform(String input, String key);
}
