package app.core3;

/** The empty {@link OptionalValue}. */
public final class AbsentOptional extends OptionalValue {
    public static final AbsentOptional INSTANCE = new AbsentOptional();

    @Override
    public final Object get() {
        throw new IllegalStateException();
    }

    @Override
    public final boolean isPresent() {
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public final int hashCode() {
        return 0x79a31aac;
    }
}
