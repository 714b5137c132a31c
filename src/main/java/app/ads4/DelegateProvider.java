/*
 * Forwards get to a Provider2 that is assigned after construction through the public delegate
 * field. The delegate is read once per call into a local.
 */
package app.ads4;

public final class DelegateProvider implements Factory {

    public Provider2 delegate;

    @Override
    public final Object get() {
        Provider2 delegate = this.delegate;
        if (delegate == null) {
            // not yet linked to a delegate
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
