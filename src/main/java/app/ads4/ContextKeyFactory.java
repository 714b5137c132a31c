/*
 * Supplies a new DatabaseHelper on each create call, built from the context of the provider passed
 * to the constructor.
 */
package app.ads4;

public final class ContextKeyFactory implements Supplier2 {
    public final Supplier3 contextSource;

    public ContextKeyFactory(ContextProvider3 context) {
        contextSource = context;
    }

    @Override
    public final Object create() {
        return new DatabaseHelper(((ContextProvider3) contextSource).getContext());
    }
}
