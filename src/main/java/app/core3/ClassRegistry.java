/*
 * Looks up the ClassHandler for a given Class, and reports whether a Class is supported.
 */
package app.core3;

public interface ClassRegistry {

  ClassHandler findHandler(Class value);

  boolean supports(Class value);
}
