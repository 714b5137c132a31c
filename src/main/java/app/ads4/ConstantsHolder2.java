/*
 * Declares an empty final class with no fields or methods.
 */
package app.ads4;

public final class ConstantsHolder2 {}
