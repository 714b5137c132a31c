/*
 * Supplies each new LazyAlertHolder as a zero-argument function, and LazyAlertHolder.instance
 * passes the shared INSTANCE as its initializer.
 */
package app.alert;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlertHolderFactory extends Lambda implements Function0 {
    public static final AlertHolderFactory INSTANCE = new AlertHolderFactory();

    public AlertHolderFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new LazyAlertHolder();
    }
}
