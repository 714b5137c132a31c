/*
 * Exposes one lazily created LazyAlertHolder through a Lazy that DispatcherHub builds in
 * SYNCHRONIZED mode, with AlertHolderFactory as its initializer.
 */
package app.alert;

import app.ui.DispatcherHub;

import core.util.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class LazyAlertHolder {

    public static final Lazy<LazyAlertHolder> instance =
            DispatcherHub.createStateFlow(
                    LazyThreadSafetyMode.SYNCHRONIZED,
                    AlertHolderFactory.INSTANCE
            );
}
