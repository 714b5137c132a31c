/*
 * Holds a MeasurementApi that the constructor requires to be non-null.
 */
package app.sync2;

import app.util.Checks;

public final class SafeDelegate {

    public final MeasurementApi delegate;

    public SafeDelegate(MeasurementApi delegate) {
        Checks.checkNotNull(delegate);
        this.delegate = delegate;
    }
}
