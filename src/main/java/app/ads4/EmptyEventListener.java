/*
 * Implements onAdRequest and onResult as no-ops that discard every event passed in.
 */
package app.ads4;

public final class EmptyEventListener implements EventCallbacks {
    @Override
    public final void onAdRequest(AdRequestParcel adRequestParcel) {
    }

    @Override
    public final void onResult(ResultPair resultPair) {
    }
}
