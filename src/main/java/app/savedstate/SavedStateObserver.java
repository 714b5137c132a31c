/*
 * Keeps the registry's allowSavedState flag in step with the owner's lifecycle. The flag becomes
 * true on ON_START and false on ON_STOP, and every other event leaves it unchanged.
 * registerRecreator throws while the flag is false.
 */
package app.savedstate;

import app.sync2.DebugLog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.common.Preconditions;

public final class SavedStateObserver implements LifecycleEventObserver {
    public final SavedStateRegistry registry;

    public SavedStateObserver(SavedStateRegistry savedStateRegistry) {
        this.registry = savedStateRegistry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        SavedStateRegistry savedStateRegistry = this.registry;
        Preconditions.checkNotNull(savedStateRegistry, DebugLog.decodeString(""));
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        if (event == Lifecycle.Event.ON_START) {
            savedStateRegistry.allowSavedState = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            savedStateRegistry.allowSavedState = false;
        }
    }
}
