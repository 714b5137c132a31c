/*
 * Builds one ClientHolder from the context, configuration, key or URL and optional ad config.
 * Every request made by createRequest shares that holder. The two static defaults are created once
 * for the class.
 */
package app.ads4;

import android.content.Context;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class ClientFactory2 {
    public static final SecurityHelper defaultOptions = new SecurityHelper();
    public static final CompletionCallbacks defaultPolicy = new CompletionCallbacks();

    public final ClientHolder storage;

    public ClientFactory2(Context context, AdConfiguration config, String keyOrUrl, @Nullable AdConfig2 adConfig2) {
        this.storage = new ClientHolder(context, config, keyOrUrl, adConfig2);
    }

    public final AdServiceHandle createRequest(String url, JsonConvertible json, JsonParser body) {
        return new AdServiceHandle(storage, url, json, body);
    }
}
