package app.core3;

import androidx.collection.ArrayMap;

/** Flag values read from the local overrides file: section (namespace URI) -> (flag name -> value). */
public final class OverrideTable {
    public final ArrayMap values;

    public OverrideTable(ArrayMap values) {
        this.values = values;
    }

    @Override
    public final String toString() {
        return values.toString();
    }
}
