/*
 * Holds one fixed set of configuration parts copied from an AppConfigBuilder when constructed, and
 * INSTANCE is built once from a fresh builder with its starting values.
 */
package app.ads4;

public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig(new AppConfigBuilder());
    public final ConfigLimits fifth;
    public final ApiKeys.LruCache2 secondMap;
    public final ApiKeys.LruCache2 firstMap;
    public final ConfigExtras fourth;
    public final ConfigValue third;
    public final ConfigEntry second;
    public final SignalCallback first;

    public AppConfig(AppConfigBuilder builder) {
        this.first = builder.first;
        this.second = builder.second;
        this.third = builder.third;
        // Each map field gets a new LruCache2 built from the builder's map, not the builder's own
        // map object.
        this.firstMap = new ApiKeys.LruCache2<>(builder.firstMap);
        this.secondMap = new ApiKeys.LruCache2<>(builder.secondMap);
        this.fourth = builder.fourth;
        this.fifth = builder.fifth;
    }
}
