/*
 * Callback receiving an event name with its parameter bundle.
 */
package app.sync2;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String name, Bundle params);
}
