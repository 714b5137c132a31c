/*
 * ClassRegistry that reports no class as registered and throws IllegalStateException if a
 * registration is requested anyway.
 */
package app.ads4;

public final class UnsupportedViewModelFactory implements ClassRegistry {
    @Override // app.ads4.ClassRegistry
    public final RegistrationInfo getRegistration(Class cls) {
        throw new IllegalStateException(StringTable.StringLookup.decodeString(""));
    }

    @Override // app.ads4.ClassRegistry
    public final boolean hasRegistration(Class cls) {
        return false;
    }
}
