/*
 * Callback that receives one event's timestamp, parameters, name and value.
 */
package app.sync2;

import android.os.Bundle;

public interface EventListener2 {
    void onEvent(long timestamp, Bundle params, String eventName, String eventValue);
}
