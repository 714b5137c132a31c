/*
 * ClassRegistry that accepts only ProtoBase subclasses. hasRegistration tests assignability, and
 * getRegistration rejects any other class before the lookup.
 */
package app.ads4;

public final class ViewModelFactory implements ClassRegistry {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    @Override // app.ads4.ClassRegistry
    public final RegistrationInfo getRegistration(Class cls) {
        if (!ProtoBase.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException(StringTable.StringLookup.decodeString("") + cls.getName());
        }
        try {
            // Asks the class's default instance for its registration via invokeMethod(3, null).
            // Any exception there, including a failed cast, is rethrown as RuntimeException naming
            // the class.
            return (RegistrationInfo) ProtoBase.defaultInstanceOf(cls.asSubclass(ProtoBase.class)).invokeMethod(3, null);
        } catch (Exception e) {
            throw new RuntimeException(StringTable.StringLookup.decodeString("") + cls.getName(), e);
        }
    }

    @Override // app.ads4.ClassRegistry
    public final boolean hasRegistration(Class cls) {
        return ProtoBase.class.isAssignableFrom(cls);
    }
}
