/*
 * Supplier whose kind picks what get builds from its two sources: 0 builds a ParsedConfig, 1
 * ScheduledSignals, 2 a NamedAdapter, and any other value a ParamsLoader on the default thread
 * pool. Some cases cast a source to a concrete provider type and read it directly instead of
 * calling get, so that source must be of that class. The default case ignores firstSource.
 */
package app.ads4;

import org.json.JSONObject;

/** {@link Supplier2} that builds one of several values, chosen by {@code kind}. */
public final class ValueFactory implements Supplier2 {
  public final int kind;
  public final Supplier3 firstSource;
  public final Supplier3 secondSource;

  public ValueFactory(Supplier3 firstSource, Supplier3 secondSource, int kind) {
    this.kind = kind;
    this.firstSource = firstSource;
    this.secondSource = secondSource;
  }

  @Override
  public Object get() {
    switch (this.kind) {
      case 0:
        {
          ConfigVariables variables = ((StoreProvider) this.firstSource).provide();
          JSONObject jsonObject =
              (JSONObject) ((ResponseModule) secondSource).response.json;
          NullChecks.check(jsonObject);
          return new ParsedConfig(variables, jsonObject);
        }

      case 1:
        Scheduler viewGestureDetector = (Scheduler) this.firstSource.get();
        AdSignalsManager flags =
            (AdSignalsManager) ((ReferenceProvider) secondSource).holder
                .signals;
        NullChecks.check(flags);
        return new ScheduledSignals(viewGestureDetector, flags);

      case 2:
        // Case 2 is the only one that calls get on both sources.
        String responseBox = (String) this.firstSource.get();
        LegacyAdapter2 provider = (LegacyAdapter2) secondSource.get();
        return new NamedAdapter(responseBox, provider);

      default:
        Executor2 executor = ThreadPools2.defaultExecutor;
        NullChecks.check(executor);
        RequestParams params = ((ClientProvider) secondSource).provide();
        return new ParamsLoader(executor, params);
    }
  }
}
