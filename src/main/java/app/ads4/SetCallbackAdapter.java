/*
 * Dispatcher over a set of listeners that turns an error callback into an ErrorDispatch event.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zze;

import java.util.Set;

public final class SetCallbackAdapter extends EventDispatcher2 implements ErrorCallback {
    public SetCallbackAdapter(Set value) {
        super(value);
    }

    @Override
    public final void onError(zze errorResponse) {
        // Wraps the error response with kind 3 and passes it to the inherited dispatch.
        dispatch(new ErrorDispatch(errorResponse, 3));
    }
}
