/*
 * Contract for handling touches and clicks and for supplying request and response JSON.
 */
package app.ads4;

import android.view.MotionEvent;

import org.json.JSONObject;

public interface SignalProvider {
    void handleTouch(final MotionEvent event);

    JSONObject getRequestJson();

    JSONObject getAdResponseJson();

    void recordClick();
}
