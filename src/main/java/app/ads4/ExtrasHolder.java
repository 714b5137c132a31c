/*
 * Final-field holder for a name, two flags and a Bundle; the Bundle is kept by reference, so later
 * changes to it show through.
 */
package app.ads4;

import android.os.Bundle;

public final class ExtrasHolder {
    public final String name;
    public final boolean isFallback;
    public final boolean isPersistent;
    public final Bundle extras;

    public ExtrasHolder(Bundle extras, String name, boolean isFallback, boolean isPersistent) {
        this.name = name;
        this.isFallback = isFallback;
        this.isPersistent = isPersistent;
        this.extras = extras;
    }
}
