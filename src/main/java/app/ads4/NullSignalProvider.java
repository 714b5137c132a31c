/*
 * Implements Registration with methods that each execute throw null, which raises
 * NullPointerException.
 */
package app.ads4;

public final class NullSignalProvider implements Registration {
    @Override
    public final int getLevel() {
        throw null;
    }

    @Override
    public final boolean isValid() {
        throw null;
    }

    @Override
    public final ParsedKey parse() {
        throw null;
    }
}
