/*
 * Declares a class with no members, so its instances hold no state.
 */
package app.ads4;

public final class EmptyHolder2
{
}
