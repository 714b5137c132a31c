package app.alert;

import app.ui.DispatcherHub;

import core.util.Lazy;
import core.util.LazyMode;

public final class LazyAlertHolder {

    public static final Lazy<LazyAlertHolder> instance =
            DispatcherHub.createStateFlow(
                    LazyMode.SYNCHRONIZED,
                    AlertHolderFactory.INSTANCE
            );
}
