/*
 * Sets the shared ConfigFlags2.changed flag to true on every change notification. Nothing in this
 * class ever resets it to false.
 */
package app.core3;

import android.database.ContentObserver;

public final class SettingsObserver extends ContentObserver {
    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        ConfigFlags2.changed.set(true);
    }

    public SettingsObserver() {
        super(null);
    }
}
