/*
 * Result callback whose kind is set by the constructor: the no-argument form gives 0 and the int
 * form gives 1. Each kind only casts the result to ConnectionListener, so any other type throws
 * ClassCastException.
 */
package app.ads4;

public final class KindedHandler implements ResultCallback2 {
    public final int kind;

    public KindedHandler() {
        this.kind = 0;
    }

    public KindedHandler(int unused) {
        this.kind = 1;
    }

    @Override
    public final void onResult(Object object) {
        switch (this.kind) {
            default: {
                object = (ConnectionListener)object;
                return;
            }
            case 0: 
        }
        object = (ConnectionListener)object;
    }
}
