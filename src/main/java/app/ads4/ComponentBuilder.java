/*
 * Collects the parts of an AdComponent through chained setters and public fields. build then
 * checks the two required handlers and assembles the component with fresh helper instances.
 */
package app.ads4;

public final class ComponentBuilder implements ComponentFactory4 {
    public Object requestSpec;
    public Object firstHandler;
    public Object secondHandler;
    public Object cache;
    public Object policy;

    public ComponentBuilder(RequestSpec requestSpec) {
        this.requestSpec = requestSpec;
    }

    @Override
    public final AdComponent build() {
        // Only firstHandler and secondHandler go through checkRequirement; cache and policy pass
        // through as set, possibly null. Each field is cast here, so a value of another type fails
        // with ClassCastException at build time.
        BuilderChecks.checkRequirement(FilterSets.class, (FilterSets) firstHandler);
        BuilderChecks.checkRequirement(RequestParams.class, (RequestParams) secondHandler);
        return new AdComponent(
                (RequestSpec) requestSpec,
                new AdUtils3(),
                new KeysetUtil(),
                new AdModule(),
                new SignalBuffer(),
                (FilterSets) firstHandler,
                (RequestParams) secondHandler,
                (RequestInfo2) cache,
                (OptionalText) policy
        );
    }

    @Override
    public final ComponentFactory4 setOutputHandler(OptionalText outputHandler) {
        policy = outputHandler;
        return this;
    }

    @Override
    public final ComponentFactory4 setCache(RequestInfo2 cache) {
        this.cache = cache;
        return this;
    }
}
