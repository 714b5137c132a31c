/*
 * Looks up a per-unit JSON config for the adapter's ad unit and tag, then pairs it with the
 * settings cache's default config. Each half of the pair is gated by its own feature flag. A
 * disabled flag, a null unit or tag, or a missed lookup yields null for that half, never an
 * exception.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class ConfigCallable implements Callable {
    public final DeferredTaskAdapter input;

    public ConfigCallable(DeferredTaskAdapter adapter) {
        this.input = adapter;
    }

    @Override
    public final Object call() {
        DeferredTaskAdapter adapter = this.input;
        SettingsCache settings = adapter.settings;
        String str = adapter.config.adUnit;
        String str2 = adapter.tag;
        boolean lookupEnabled = (Boolean) zzba.zzc().get(AdFlags.CONFIG_LOOKUP_ENABLED);
        JSONObject jSONObject = null;
        JSONObject jSONObject2;
        if (lookupEnabled && str != null && str2 != null) {
            // The cache is loaded lazily on first use, so configs and aliases are filled before
            // they are read.
            if (!settings.loaded) {
                settings.load();
            }
            // Configs are nested, first by tag and then by ad unit; an unknown tag leaves the
            // result null.
            Map map = (Map) settings.configs.get(str2);
            if (map != null) {
                jSONObject2 = (JSONObject) map.get(str);
                if (jSONObject2 == null) {
                    // When the exact unit has no entry, the alias table may map it to another key.
                    // A null key means there is no match.
                    String resolvedKey = ConfigKeyResolver.resolve(str, str2, settings.aliases);
                    if (resolvedKey != null) {
                        jSONObject2 = (JSONObject) map.get(resolvedKey);
                    } else {
                        jSONObject2 = null;
                    }
                }
            } else {
                jSONObject2 = null;
            }
        } else {
            jSONObject2 = null;
        }
        SettingsCache settings2 = adapter.settings;
        // jSONObject is never assigned, so with the defaults flag off the second half of the pair
        // is null.
        JSONObject jSONObject3 = ((Boolean) zzba.zzc().get(AdFlags.DEFAULTS_ENABLED)).booleanValue() ? settings2.defaults : jSONObject;
        return new ConfigPair(jSONObject2, jSONObject3);
    }
}
