/*
 * Outbound side of an event, which takes a parameter bundle and a name.
 */
package app.events;

import android.os.Bundle;

public interface EventSink {
    void sendEvent(Bundle bundle, String eventName);
}
