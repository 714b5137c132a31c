/*
 * Shared function that casts its argument to MediaTrackInfo and throws ClassCastException for any
 * other type.
 */
package app.ads4;

public final class CastFunction implements Function {
    public static final CastFunction instance = new CastFunction();

    @Override // app.ads4.Function
    public final Object apply(Object obj) {
        return (MediaTrackInfo) obj;
    }
}
