/*
 * Supplies StateRegistry with a new Bundle that is always empty.
 */
package app.core;

import android.os.Bundle;

import app.savedstate.StateRegistry;

public final class StateBundleProvider implements StateRegistry.StateProvider {

    public final HostActivity owner;

    public StateBundleProvider(final HostActivity owner) {
        this.owner = owner;
    }

    @Override
    public final Bundle saveState() {
        final Bundle bundle = new Bundle();

        // Only forces getDelegate to run; a null delegate throws NullPointerException here.
        owner.getDelegate().getClass();

        return bundle;
    }
}
