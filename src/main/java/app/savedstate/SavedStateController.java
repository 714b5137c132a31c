/*
 * Drives a SavedStateRegistry through its owner's lifecycle. Attach wires the lifecycle observers,
 * restore loads the components bundle before the lifecycle reaches Lz, and save gathers every
 * registered provider's output into the outgoing bundle. performAttach must succeed once, in the
 * yABiriM state; performRestore calls it when needed. The restored flag and the registry's
 * registered and restoreCalled flags enforce this order.
 */
package app.savedstate;

import app.sync2.DebugLog;
import app.common.Preconditions;


import android.os.Bundle;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;

import app.arch.SafeIterableMap;

import java.util.Map;

public final class SavedStateController {
    public boolean restored;
    public final SavedStateOwner owner;
    public final SavedStateRegistry savedStateRegistry;

    public SavedStateController(SavedStateOwner savedStateOwner) {
        this.owner = savedStateOwner;
        this.savedStateRegistry = new SavedStateRegistry();
    }

    public final void performAttach() {
        LifecycleRegistry lifecycle = this.owner.getLifecycle();
        Preconditions.checkNotNullValue(lifecycle, DebugLog.decodeString(""));
        // Any other state throws at the end of the method. A second attach also throws, because
        // the registry's registered flag is already set.
        if (lifecycle.OJoNCH == Lifecycle.State.yABiriM) {
            lifecycle.FNpy(new Recreator(this.owner));
            SavedStateRegistry savedStateRegistry = this.savedStateRegistry;
            DebugLog.decodeString("");
            if (savedStateRegistry.registered) {
                throw new IllegalStateException(DebugLog.decodeString("").toString());
            }
            // Adds the observer that toggles allowSavedState on start and stop events.
            lifecycle.FNpy(new SavedStateObserver(savedStateRegistry));
            savedStateRegistry.registered = true;
            this.restored = true;
            return;
        }
        throw new IllegalStateException(DebugLog.decodeString("").toString());
    }

    public final void performSave(Bundle bundle) {
        Preconditions.checkNotNull(bundle, DebugLog.decodeString(""));
        SavedStateRegistry savedStateRegistry = this.savedStateRegistry;
        DebugLog.decodeString("");
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = savedStateRegistry.restoredState;
        // Restored entries that no component has consumed yet are copied first, so they survive
        // another save. Provider output under the same key replaces them.
        if (bundle3 != null) {
            bundle2.putAll(bundle3);
        }
        SafeIterableMap safeIterableMap = savedStateRegistry.components;
        SafeIterableMap.IteratorWithAdditions iteratorWithAdditions = safeIterableMap.new IteratorWithAdditions();
        safeIterableMap.iterators.put(iteratorWithAdditions, Boolean.FALSE);
        DebugLog.decodeString("");
        while (iteratorWithAdditions.hasNext()) {
            Map.Entry entry = (Map.Entry) iteratorWithAdditions.next();
            String str = (String) entry.getKey();
            bundle2.putBundle(str, ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        // Nothing is written when there is neither leftover nor provider state.
        if (!bundle2.isEmpty()) {
            bundle.putBundle(SavedStateRegistry.SAVED_COMPONENTS_KEY, bundle2);
        }
    }

    public final void performRestore(Bundle bundle) {
        if (!this.restored) {
            performAttach();
        }
        LifecycleRegistry lifecycle = this.owner.getLifecycle();
        Preconditions.checkNotNullValue(lifecycle, DebugLog.decodeString(""));
        // Restore is allowed only before the lifecycle reaches Lz, only after registration, and
        // only once; each violation throws.
        if (!lifecycle.OJoNCH.isAtLeast(Lifecycle.State.Lz)) {
            SavedStateRegistry savedStateRegistry = this.savedStateRegistry;
            if (savedStateRegistry.registered) {
                if (savedStateRegistry.restoreCalled) {
                    throw new IllegalStateException(DebugLog.decodeString("").toString());
                }
                // A null incoming bundle leaves restoredState null, so consumeRestoredStateForKey
                // returns null for every key.
                savedStateRegistry.restoredState = bundle != null ? bundle.getBundle(SavedStateRegistry.SAVED_COMPONENTS_KEY) : null;
                savedStateRegistry.restoreCalled = true;
                return;
            }
            throw new IllegalStateException(DebugLog.decodeString("").toString());
        }
        throw new IllegalStateException((DebugLog.decodeString("") + lifecycle.OJoNCH).toString());
    }
}
