/*
 * Builder that collects a RequestSpec, an optional callback and an optional listener, and creates
 * a BuiltComponent. The setters return this so calls can be chained. build checks the two required
 * values and passes them, together with new helper instances, to the component's constructor.
 */
package app.ads4;

public final class ComponentBuilder2 implements ComponentFactory4 {
    public final RequestSpec environment;
    public FilterSets sdkConfig;
    public OptionalText callback;
    public RequestParams adSettings;
    public RequestInfo2 listener;

    public ComponentBuilder2(RequestSpec environment) {
        this.environment = environment;
    }

    @Override
    public final ComponentFactory4 setCallback(OptionalText adCallback) {
        this.callback = adCallback;
        return this;
    }

    @Override
    public final ComponentFactory4 setListener(RequestInfo2 listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public final Object build() {
        // sdkConfig and adSettings must both be set before build, while callback and listener may
        // stay null.
        BuilderChecks.requireSet(FilterSets.class, this.sdkConfig);
        BuilderChecks.requireSet(RequestParams.class, this.adSettings);
        RequestSpec spec = this.environment;
        return new BuiltComponent(spec, new AdUtils3(), new KeysetUtil(), new DefaultModule(), new SignalBuffer(), this.sdkConfig, this.adSettings, this.listener, this.callback);
    }
}
