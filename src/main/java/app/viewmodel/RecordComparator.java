package app.viewmodel;

import app.model3.TextStyle;

import java.util.Comparator;

public final class RecordComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return GB4ZAWr.stNYWk_2.ufoLg(((TextStyle) t).size, ((TextStyle) t2).size);
    }
}
