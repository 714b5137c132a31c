/*
 * String transform that ignores its first argument and returns the second unchanged.
 */
package app.ads4;

public final class IdentityStringFunction extends StringTransform {
    @Override
    public final String transform(String str, String str2) {
        return str2;
    }
}
