/*
 * Provides createRequest for AdRequestFactoryBase: it takes a builder from component, stores the
 * request params and filter sets on it, and returns that builder as the ComponentFactory4. Every
 * constructor argument is passed straight to the base class.
 */
package app.ads4;

import android.content.Context;

import java.util.concurrent.Executor;

public final class RequestFactory extends AdRequestFactoryBase {
    @Override
    public final ComponentFactory4 createRequest(RequestParams request, FilterSets filterSets) {
        RequestBuilder3 builder = component.newRequestBuilder();
        builder.secretStore = request;
        builder.adapterConfig = filterSets;
        return builder;
    }

    public RequestFactory(Context context, Executor executor, AdComponent adComponent, RequestFactory2 requestFactory2, OptionAdapter optionAdapter, AdMonitor adMonitor, AdConfiguration adConfiguration) {
        super(context, executor, adComponent, requestFactory2, optionAdapter, adMonitor, adConfiguration);
    }
}
