/*
 * Orders TextStyle objects by ascending size, using Float comparison so that NaN sorts last; an
 * element of any other type fails with a ClassCastException.
 */
package app.viewmodel;

import app.model3.TextStyle;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RecordComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(Float.valueOf(((TextStyle) t).size), Float.valueOf(((TextStyle) t2).size));
    }
}
