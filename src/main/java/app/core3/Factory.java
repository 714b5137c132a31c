package app.core3;

/** A boolean switch of the flags namespace. */
public interface Factory {
    boolean create();
}
