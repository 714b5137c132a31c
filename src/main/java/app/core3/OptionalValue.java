/*
 * Serializable optional container in which isPresent tells whether get has a value.
 */
package app.core3;

import java.io.Serializable;

public abstract class OptionalValue implements Serializable {
    public abstract Object get();

    public abstract boolean isPresent();
}
