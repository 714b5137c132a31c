/*
 * Every instance equals every other and hashes to 0, so any two behave as the same map key.
 */
package app.encoding;

import app.ui.NumberFormatter;

public final class EmptyValue {
    @Override
    public final boolean equals(Object other) {
        if (other instanceof EmptyValue) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return NumberFormatter.format("2Q==", com.anythink.basead.preload.FNpy_2.MYTYb1x(0), 0);
    }
}
