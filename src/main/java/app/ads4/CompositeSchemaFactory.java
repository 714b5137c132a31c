/*
 * Answers class registration queries by asking the wrapped registries in order. The first registry
 * that has the class supplies its registration.
 */
package app.ads4;

public final class CompositeSchemaFactory implements ClassRegistry
{
    public final ClassRegistry[] schemas;

    @Override
    public final boolean hasRegistration(final Class<?> clazz) {
        final ClassRegistry[] schemas = this.schemas;
        // Only indexes 0 and 1 are checked. The constructor therefore needs at least two
        // registries, and any after the second are ignored.
        for (int i = 0; i < 2; ++i) {
            if (schemas[i].hasRegistration(clazz)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Registration getRegistration(final Class<?> clazz) {
        final ClassRegistry[] schemas = this.schemas;
        for (int i = 0; i < 2; ++i) {
            final ClassRegistry classRegistry = schemas[i];
            if (classRegistry.hasRegistration(clazz)) {
                return classRegistry.getRegistration(clazz);
            }
        }
        // For an unknown class, the message is a fixed prefix followed by the class name.
        throw new UnsupportedOperationException(StringTable.StringLookup.decodeString("").concat(clazz.getName()));
    }

    public CompositeSchemaFactory(final ClassRegistry... schemas) {
        this.schemas = schemas;
    }
}
