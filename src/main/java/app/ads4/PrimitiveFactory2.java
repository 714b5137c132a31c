/*
 * Abstract provider whose subclasses build a Primitive from a value source, a listener-set
 * provider and flags.
 */
package app.ads4;

public abstract class PrimitiveFactory2 implements AdsProvider {

    public abstract Primitive createPrimitive(
            ValueSource keysetHandle,
            ListenerSetProvider primitiveClass,
            IntFlags monitoringClient
    );
}
