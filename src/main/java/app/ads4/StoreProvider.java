package app.ads4;

/**
 * Supplies the AdConfig3 held in a ValueSource's value field, read again on each call and checked
 * non-null; get() returns the same object.
 */
public final class StoreProvider implements Supplier2 {
    public final ValueSource source;

    public StoreProvider(ValueSource supplier) {
        source = supplier;
    }

    @Override
    public final Object get() {
        return getValue();
    }

    public final AdConfig3 getValue() {
        AdConfig3 result = (AdConfig3) source.value;
        Preconditions.checkNotNull(result);
        return result;
    }
}
