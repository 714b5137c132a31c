/*
 * Runnable that, when run, routes one stored ad state and product type to the SDK controller. The
 * fields are set in the constructor and read only inside run.
 */
package app.bridge;

import com.ironsource.sdk.controller.x;
import com.ironsource.sdk.model.d;
import com.ironsource.sdk.j.a.a;

// Forwards an ad state to the controller's matching callback
public final class AdCallbackTask implements Runnable {

    public com.ironsource.sdk.controller.x controller;
    public d.e state;
    public String productType;

    public AdCallbackTask(com.ironsource.sdk.controller.x controller, d.e state, String productType) {
        this.controller = controller;
        this.state = state;
        this.productType = productType;
    }

    @Override
    public void run() {
        if ((this.state == d.e.e || this.state == d.e.c)) {
            com.ironsource.sdk.controller.x controller = this.controller;
            int i = x.Nwa;
            a handler = controller.dq8R(this.state);
            // When dq8R returns null for this state, the callback is skipped.
            if (null != handler) {
                handler.a(this.state, this.productType);
            }
        } else if (this.state == d.e.b) {
            this.controller.uGuF64O.onOWAdClosed();
        }
    }
}
