package app.ads4;

/**
 * Supplies the AdConfiguration held in a Holder2's value field, read again on each call and
 * checked non-null; get() returns the same object.
 */
public final class ValueProvider2 implements Supplier2 {
    public final Holder2 source;

    public ValueProvider2(Holder2 supplier) {
        source = supplier;
    }
    @Override
    public final Object get() {
        return getValue();
    }

    public final AdConfiguration getValue() {
        AdConfiguration result = (AdConfiguration) source.value;
        Preconditions.checkNotNull(result);
        return result;
    }

}
