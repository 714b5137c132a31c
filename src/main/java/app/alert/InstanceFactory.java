/*
 * Zero-argument factory given to AlertCardManager's lazy instance; each invoke builds a new
 * manager, and the lazy wrapper calls it once.
 */
package app.alert;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the lazily held AlertCardManager.
 */
public final class InstanceFactory extends Lambda implements Function0 {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    @Override
    public final Object invoke() {
        return new AlertCardManager();
    }

    public InstanceFactory() {
        super(0);
    }
}
