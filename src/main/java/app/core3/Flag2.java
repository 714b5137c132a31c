package app.core3;

/** A boolean switch read from a flag. */
public interface Flag2 {
    boolean get();
}
