/*
 * Collects the dependencies of a ServiceImpl. adapterConfig and secretStore are assigned directly
 * on the public fields, and clock and timer through chainable setters. Each build call creates the
 * service with fresh helper instances.
 */
package app.ads4;

public final class RequestBuilder3 implements ComponentFactory4 {
    public FilterSets adapterConfig;
    public RequestParams secretStore;
    public OptionalText clock;
    public RequestInfo2 timer;
    public final RequestSpec requestSpec;

    public RequestBuilder3(RequestSpec requestSpec) {
        this.requestSpec = requestSpec;
    }

    @Override // app.ads4.ComponentFactory4
    public final Object build() {
        // Only these two fields are checked against their classes; timer and clock pass through as
        // set, possibly null.
        Preconditions.checkInstance(FilterSets.class, this.adapterConfig);
        Preconditions.checkInstance(RequestParams.class, this.secretStore);
        return new ServiceImpl(this.requestSpec, new AdUtils3(), new KeysetUtil(), new TimeSource(), new SignalBuffer(), this.adapterConfig, this.secretStore, this.timer, this.clock);
    }

    @Override // app.ads4.ComponentFactory4
    public final ComponentFactory4 setClock(OptionalText optionalText) {
        this.clock = optionalText;
        return this;
    }

    @Override // app.ads4.ComponentFactory4
    public final ComponentFactory4 setTimer(RequestInfo2 requestInfo2) {
        this.timer = requestInfo2;
        return this;
    }
}
