/*
 * Factory that builds a new AdEventReporter on every get() call, drawing its four dependencies
 * from four suppliers in a fixed order.
 */
package app.ads4;

public final class CompositeProvider2 implements Supplier2 {
    public final Supplier3 firstProvider;
    public final Supplier3 secondProvider;
    public final Supplier3 thirdProvider;
    public final Supplier3 fourthProvider;

    public CompositeProvider2(Supplier3 firstProvider, Supplier3 secondProvider, Supplier3 thirdProvider, Supplier3 fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public AdEventReporter get() {
        // Each result is cast to the constructor's parameter type. A supplier returning another
        // type throws ClassCastException here, before any later supplier is called.
        RegexMatcher matcher = (RegexMatcher) firstProvider.get();
        ResponseCache cache = (ResponseCache) secondProvider.get();
        ConfigBuilder5 config = (ConfigBuilder5) thirdProvider.get();
        Dispatcher2 dispatcher = (Dispatcher2) fourthProvider.get();
        return new AdEventReporter(matcher, cache, config, dispatcher);
    }
}
