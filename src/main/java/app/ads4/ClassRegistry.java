/*
 * Looks up a Registration by class, and reports whether one exists.
 */
package app.ads4;

public interface ClassRegistry {
    Registration getRegistration(Class registrationInterface);

    boolean hasRegistration(Class registrationClass);
}
