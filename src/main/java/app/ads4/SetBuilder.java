package app.ads4;

/**
 * Builder that collects values through the AbstractBuilder base and emits an ArrayBackedList.
 */
public final class SetBuilder extends AbstractBuilder {
    public SetBuilder() {
        super(4);
    }

    public SetBuilder(int expectedSize) {
        super(4);
    }

    @Override
    public CollectionBuilder add(Object value) {
        // Returns this so calls to add can be chained.
        addItem(value);
        return this;
    }

    public ArrayBackedList build() {
        // built is set before the list is created from the current size and entries arrays.
        built = true;
        return BoxData.createFromArray(size, entries);
    }

}
