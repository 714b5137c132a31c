/*
 * Resolves a string key to a value of any type.
 */
package app.core3;

public interface ValueResolver
{

    public abstract Object resolve(String s);
}
