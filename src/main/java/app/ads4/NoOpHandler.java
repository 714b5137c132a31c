/*
 * Shared callback that only casts its result to ResultPayload, throwing ClassCastException on
 * other types, and otherwise does nothing.
 */
package app.ads4;

public final class NoOpHandler implements ResultCallback2 {
    public static final NoOpHandler INSTANCE = new NoOpHandler();

    @Override
    public final void onResult(Object object) {
        object = (ResultPayload)object;
    }
}
