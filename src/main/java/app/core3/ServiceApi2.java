package app.core3;

/** A boolean switch of the flags namespace. */
public interface ServiceApi2 {
    boolean build();
}
