/*
 * Collects integer values into a sparse array and turns them into an ApiKey exactly once.
 */
package app.ads4;

import android.util.SparseBooleanArray;

public final class IntSetBuilder {
    public final SparseBooleanArray values = new SparseBooleanArray();
    public boolean built;

    public final void add(int value) {
        // Adding after build fails the state check.
        StateChecks.checkState(!built);
        values.append(value, true);
    }

    public final ApiKey build() {
        // A second build fails, so the array handed to ApiKey is not changed through this builder.
        StateChecks.checkState(!built);
        built = true;
        return new ApiKey(values);
    }
}
