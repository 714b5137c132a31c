/*
 * A factory that calls source.get() on every createBuilder and wraps the returned ServiceClient in
 * a new Supplier2.
 */
package app.ads4;

public final class SourceBuilder implements Factory {
    public final Provider2 source;

    public SourceBuilder(Provider2 source) {
        this.source = source;
    }

    @Override
    public final Supplier2 createBuilder() {
        ServiceClient client = (ServiceClient) source.get();
        return new Supplier2(client);
    }
}
