/*
 * Abstract AIDL stub base that passes null to its superclass constructor.
 */
package app.ads4;

public abstract class SignalBase extends AidlStub implements SignalMarker2 {
    public static final int android1 = 0;

    protected SignalBase() {
        super(null);
    }
}
