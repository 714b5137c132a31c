/*
 * Exception whose message is formatted from i, passed with the constant 2000 and i2 to
 * BaseLoadException.
 */
package app.ads4;

public final class TruncatingStringBuffer extends BaseLoadException {
    public TruncatingStringBuffer(int i, int i2) {
        super(NumberFormatter.LogMessageBuilder.appendInt("", new StringBuilder(), i), 2000, i2);
    }
}
