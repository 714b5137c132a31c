/*
 * One-method contract: provideValue returns an Object that callers cast.
 */
package app.sync2;

public interface ServiceSupplier {
    Object provideValue();
}
