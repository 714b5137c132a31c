/*
 * Supplies an int taken from ResultSupplier.instance on each call; the class also keeps shared
 * static instances of itself, NullSupplier and EmptyIterable, created once when the class loads.
 */
package app.sync2;

import java.util.List;

import app.core3.EmptyIterable;
import app.core3.NullSupplier;
import app.core3.ResultSupplier;

public final class IntConfigSupplier implements ServiceSupplier
{
    public static final IntConfigSupplier instance;
    public static final NullSupplier nullSupplier;
    public static final EmptyIterable longParser;

    static {
        instance = new IntConfigSupplier();
        nullSupplier = new NullSupplier();
        longParser = new EmptyIterable();
    }

    @Override
    public Object provideValue() {
        List list = CacheSettings.registry;
        // The result is cast to int and autoboxed, so callers receive an Integer.
        return (int) ResultSupplier.instance.get().value();
    }
}
