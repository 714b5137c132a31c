/*
 * Returns the first string unless it is null, in which case the second is returned.
 */
package app.ads4;

public final class NullCoalescer extends StringTransform {
    @Override
    public final String transform(String str, String str2) {
        return str != null ? str : str2;
    }
}
