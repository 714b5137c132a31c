/*
 * Immutable set holding exactly one element. It answers size, contains, hashCode, iteration and
 * its list views directly from that single field, with no backing storage.
 */
package app.ads4;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class SingletonImmutableSet extends ImmutableSet {
    /**
     * The field is transient, so Java serialization skips it. contains, hashCode and toString call
     * methods on it directly, so it must not be null.
     */
    public final transient Object element;

    public SingletonImmutableSet(Object obj) {
        this.element = obj;
    }

    @Override
    public final String toString() {
        // Produces, for example, [a] for an element whose toString returns a.
        StringBuilder builder = Strings.SqlStatements.open('[');
        Object obj = this.element;
        builder.append(obj.toString());
        builder.append(']');
        return builder.toString();
    }

    @Override // app.ads4.ImmutableSet, app.ads4.ImmutableCollection
    public final AbstractCursorList createAsList() {
        Object obj = this.element;
        return new SingletonIterator(obj);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean contains(@CheckForNull Object obj) {
        return this.element.equals(obj);
    }

    @Override // java.util.Collection, java.util.Set
    public final int hashCode() {
        // Equals the element's hash, which matches the Set rule that a set's hash is the sum of
        // its elements' hashes.
        return this.element.hashCode();
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        Object obj = this.element;
        return new SingletonIterator(obj);
    }

    @Override // java.util.Collection, java.util.Set
    public final int size() {
        return 1;
    }

    @Override // app.ads4.ImmutableCollection
    public final BoxData asList() {
        return BoxData.of(this.element);
    }

    protected boolean isHashCodeFast() {
        // Has no answer here and throws AbstractMethodError if it is called.
        throw new AbstractMethodError();
    }

    @Override // app.ads4.ImmutableCollection
    public final int copyIntoArray(int i, Object[] objArr) {
        // Writes the element at index i and returns i + 1, the next free slot. The array must have
        // room at index i.
        objArr[i] = this.element;
        return i + 1;
    }
}
