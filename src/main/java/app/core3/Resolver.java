package app.core3;

/** Looks up the stored text of a named setting; null when there is none. */
public interface Resolver {
    Object resolve(String name);
}
