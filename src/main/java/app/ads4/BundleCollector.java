/*
 * Merges every bundle handed to onBundle into the single collected Bundle, then dispatches
 * COLLECTED; the method is synchronized and ignores the name argument.
 */
package app.ads4;

import android.os.Bundle;

import java.util.Set;

public final class BundleCollector extends EventDispatcher2 implements BundleListener {
    public final Bundle collected;

    public BundleCollector(Set executors) {
        super(executors);
        this.collected = new Bundle();
    }

    @Override
    public final synchronized void onBundle(Bundle bundle, String name) {
        this.collected.putAll(bundle);
        dispatch(BundleEvents.COLLECTED);
    }
}
