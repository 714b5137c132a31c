/*
 * Presents an ArrayHolder's elements array as a list whose get reads the array slot at that index
 * directly.
 */
package app.ads4;

public final class ArrayElementList extends ArrayListBase {
    public final ArrayHolder source;

    public ArrayElementList(final ArrayHolder source) {
        super(source);
        this.source = source;
    }

    @Override
    public final Object get(final int n) {
        return this.source.elements[n];
    }
}
