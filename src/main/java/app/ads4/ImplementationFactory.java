/*
 * Creates a new object on each call: a KeysetTemplates for variant 0 and a DefaultImplementation
 * for any other variant.
 */
package app.ads4;

public final class ImplementationFactory implements Supplier2 {
    public final int variant;

    public ImplementationFactory(int id) {
        variant = id;
    }

    @Override
    public final Object create() {
        switch (variant) {
            case 0:
                return new KeysetTemplates();
            default:
                return new DefaultImplementation();
        }
    }
}
