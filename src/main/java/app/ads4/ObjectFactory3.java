/*
 * Supplier2 that chooses which object to create from an int kind fixed at construction.
 */
package app.ads4;

public final class ObjectFactory3 implements Supplier2 {
    public final int kind;

    @Override
    public final Object createProvider() {
        // Kind 0 yields a new ServiceRegistry, and any other value, such as 1 or -1, yields a new
        // ServiceCache.
        switch (this.kind) {
            case 0:
                return new ServiceRegistry();
            default:
                return new ServiceCache();
        }
    }

    public ObjectFactory3(int kind) {
        this.kind = kind;
    }
}
