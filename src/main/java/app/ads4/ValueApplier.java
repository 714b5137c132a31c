/*
 * Callback that treats each result as a PositionTarget and sets on it the position fixed at
 * construction; a result of another type fails the cast with ClassCastException.
 */
package app.ads4;

public final class ValueApplier implements ResultCallback2 {
    public final int position;
    public final OwnerHolder owner;

    public ValueApplier(OwnerHolder ownerHolder, int n) {
        this.owner = ownerHolder;
        this.position = n;
    }

    @Override // app.ads4.ResultCallback2
    public final void onResult(Object obj) {
        OwnerHolder ownerHolder = this.owner;
        int n = this.position;
        PositionTarget target = (PositionTarget) obj;
        int code = Constants.CODE;
        OwnerOptions options = ownerHolder.options;
        target.setPosition(n);
    }
}
