/*
 * Holds string-keyed providers of saved state, plus the bundle restored for them. Components
 * register a provider that the controller calls on save. After the controller's restore has run,
 * they read back their earlier state once through consumeRestoredStateForKey. While saving is
 * allowed, registerRecreator records a class name in a Recreator.FNpy_2 that is created on first
 * use.
 */
package app.savedstate;

import app.sync2.DebugLog;
import app.common.Preconditions;


import android.annotation.SuppressLint;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.lifecycle.dq8R;
import androidx.savedstate.Recreator;

import app.arch.SafeIterableMap;

import java.util.Iterator;
import java.util.Map;

@SuppressLint({"RestrictedApi"})
public final class SavedStateRegistry {
    @Deprecated
    public static final String SAVED_COMPONENTS_KEY = DebugLog.decodeString("");
    // Keys are unique; a second provider for the same key is rejected.
    public final SafeIterableMap<String, SavedStateProvider> components = new SafeIterableMap<>();
    public boolean restoreCalled;
    // Components bundle from the last restore; it shrinks as keys are consumed and becomes null
    // once empty.
    public Bundle restoredState;
    public boolean registered;
    // Starts true and is flipped by SavedStateObserver on start and stop events.
    public boolean allowSavedState = true;
    public Recreator.FNpy_2 recreator;

    public interface AutoRecreated {
        void onRecreated(SavedStateOwner savedStateOwner);
    }

    public interface SavedStateProvider {
        Bundle saveState();
    }

    public final Bundle consumeRestoredStateForKey(String str) {
        Preconditions.checkNotNull(str, DebugLog.decodeString(""));
        // Example: with restoredState {a, b}, consuming "a" returns a and leaves {b}. Consuming
        // "b" returns b and sets restoredState to null. Consuming "a" again returns null. Calling
        // before restore throws.
        if (this.restoreCalled) {
            Bundle bundle = this.restoredState;
            if (bundle != null) {
                Bundle bundle2 = bundle != null ? bundle.getBundle(str) : null;
                Bundle bundle3 = this.restoredState;
                if (bundle3 != null) {
                    bundle3.remove(str);
                }
                BaseBundle baseBundle = this.restoredState;
                if (!((baseBundle == null || baseBundle.isEmpty()) ^ true)) {
                    this.restoredState = null;
                }
                return bundle2;
            }
            return null;
        }
        throw new IllegalStateException(DebugLog.decodeString("").toString());
    }

    public final void registerRecreator() {
        DebugLog.decodeString("");
        if (this.allowSavedState) {
            // The recreator is created on first use and reused afterwards, so repeated calls add
            // names to the same collection.
            Recreator.FNpy_2 classSet = this.recreator;
            if (classSet == null) {
                classSet = new Recreator.FNpy_2(this);
            }
            this.recreator = classSet;
            try {
                // Looks up the no-argument constructor of dq8R.FNpy_2 only to check that it
                // exists. If it is missing, IllegalArgumentException is thrown and the name is not
                // added.
                dq8R.FNpy_2.class.getDeclaredConstructor(new Class[0]);
                Recreator.FNpy_2 classSet2 = this.recreator;
                if (classSet2 != null) {
                    String name = dq8R.FNpy_2.class.getName();
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    classSet2.FNpy.add(name);
                    return;
                }
                return;
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(DebugLog.decodeString("") + dq8R.FNpy_2.class.getSimpleName() + DebugLog.decodeString(""), e);
            }
        } else {
            throw new IllegalStateException(DebugLog.decodeString("").toString());
        }
    }

    public final void registerSavedStateProvider(String str, SavedStateProvider savedStateProvider) {
        Preconditions.checkNotNull(str, DebugLog.decodeString(""));
        Preconditions.checkNotNull(savedStateProvider, DebugLog.decodeString(""));
        // putIfAbsent keeps the first provider, so a duplicate key leaves the map unchanged and
        // then throws.
        Object obj = (SavedStateProvider) this.components.putIfAbsent(str, savedStateProvider);
        if (!(obj == null)) {
            throw new IllegalArgumentException(DebugLog.decodeString("").toString());
        }
    }

    public final SavedStateProvider getSavedStateProvider(String str) {
        Preconditions.checkNotNull(str, DebugLog.decodeString(""));
        Iterator it = this.components.iterator();
        String key;
        SavedStateProvider provider;
        // Linear scan in iteration order; returns the first provider whose key matches, or null
        // when none does.
        do {
            SafeIterableMap.AscendingIterator ascendingIterator = (SafeIterableMap.AscendingIterator) it;
            if (!ascendingIterator.hasNext()) {
                return null;
            }
            Map.Entry entry = (Map.Entry) ascendingIterator.next();
            Preconditions.checkNotNullValue(entry, DebugLog.decodeString(""));
            key = (String) entry.getKey();
            provider = (SavedStateProvider) entry.getValue();
        } while (!Preconditions.matches(key, str));
        return provider;
    }
}
