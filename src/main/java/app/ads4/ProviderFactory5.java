/*
 * Produces an object chosen by type. Types 0 to 2 treat source as a Supplier3 and wrap its current
 * value in ContextAdapter, ListenerNotifierWrapper or OptionAdapter, making a new wrapper on every
 * call. Any other type treats source as FilterSets and returns its urlSet. A source of the wrong
 * kind fails with ClassCastException.
 */
package app.ads4;

import android.content.Context;

public final class ProviderFactory5 implements Factory {
    public final int type;
    public final Object source;

    public ProviderFactory5(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0: {
                Context context = (Context) ((Supplier3) source).get();
                return new ContextAdapter(context);
            }
            case 1: {
                ListenerNotifier notifier = (ListenerNotifier) ((Supplier3) source).get();
                return new ListenerNotifierWrapper(notifier);
            }
            case 2: {
                OptionHolder holder = (OptionHolder) ((Supplier3) source).get();
                return new OptionAdapter(holder);
            }
            default:
                return ((FilterSets) source).urlSet;
        }
    }
}
