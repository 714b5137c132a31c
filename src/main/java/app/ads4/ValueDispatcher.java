/*
 * Holds one value and completes the inherited future result with it when dispatch is called.
 */
package app.ads4;

public final class ValueDispatcher extends FutureResult {
    public final Object value;

    public ValueDispatcher(Object value) {
        this.value = value;
    }

    public final void dispatch() {
        complete(this.value);
    }
}
