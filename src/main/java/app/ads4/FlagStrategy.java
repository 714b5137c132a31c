/*
 * A byte-sequence base whose subclasses supply a three-argument evaluate check; it always reports
 * itself valid and at offset 0.
 */
package app.ads4;

public abstract class FlagStrategy extends ByteSequence
{
    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    public abstract boolean evaluate(final ByteSequence p0, final int p1,
                                     final int p2);
}
