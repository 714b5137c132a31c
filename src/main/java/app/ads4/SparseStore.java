/*
 * Abstract base that gives each subclass an int-keyed value array, an int-keyed flag array and a
 * callback that stays null until it is assigned.
 */
package app.ads4;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

/**
 * Holds a sparse array of values.
 */
public abstract class SparseStore {

    public final SparseArray values;
    public final SparseBooleanArray flags;
    public SignalCallback2 callback;


    public SparseStore() {
        values = new SparseArray<>();
        flags = new SparseBooleanArray();
    }
}
