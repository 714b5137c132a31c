/*
 * Callback for an incoming event, given its parameter bundle and its name.
 */
package app.events;

import android.os.Bundle;

public interface EventReceiver {
    void onEvent(Bundle bundle, String eventName);
}
