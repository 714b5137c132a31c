/*
 * Lazy whose value is given at construction; the other lazies serialize as this, so deserialized
 * copies never rerun an initializer.
 */
package core.util;

import java.io.Serializable;

/**
 * Lazy holding a value that is already computed.
 */
public final class ResolvedLazy<T> implements Lazy<T>, Serializable {

    public ResolvedLazy(T v){
        super();
        this.value = v;}

    @Override
    public final T getValue(){
        return value;}

    @Override
    public final String toString(){
        return String.valueOf(value);
    }

    public final T value;


}
