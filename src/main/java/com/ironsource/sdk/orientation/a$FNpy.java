/*
 * Lookup table that orientation.a's switch indexes with state - 1 to get case numbers 1 to 3.
 */
package com.ironsource.sdk.orientation;

import com.ironsource.sdk.model.d;

// Maps each state value to its switch case
public final class a$FNpy {
    /**
     * Sized by d.a.a(). Indices 0, 1 and 2 hold cases 1, 2 and 3.
     */
    public static final int[] FNpy = new int[d.a.a().length];

    static {
        try {
            FNpy[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            FNpy[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            FNpy[2] = 3;
        } catch (NoSuchFieldError ignored) {}
    }
}
