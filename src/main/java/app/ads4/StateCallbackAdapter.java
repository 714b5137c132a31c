/*
 * Forwards state callbacks to an owner: readiness sets its ready flag, and failure sends message
 * code 2 through its handler, which must be a StateHandler.
 */
package app.ads4;

public final class StateCallbackAdapter implements StateCallback {
    public final StateOwner owner;

    public StateCallbackAdapter(StateOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onReady() {
        this.owner.ready = true;
    }

    @Override
    public final void onFailed() {
        ((StateHandler) this.owner.handler).sendMessage(2);
    }
}
