/*
 * Callable that returns a value for a ParcelableRecord request only when consent allows: it loads
 * the stored ConsentSettings for the request key, checks them and the request's own settings code
 * for the DEFAULT consent type, and then upserts the record through the owner.
 */
package app.sync2;

import app.gms.Checks;

import java.util.concurrent.Callable;

public final class TokenCallable implements Callable
{
    public final ParcelableRecord request;
    public final CacheResponseHandler owner;

    public TokenCallable(final CacheResponseHandler owner, final ParcelableRecord request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object call() throws Exception {
        final CacheResponseHandler owner = this.owner;
        final String key = this.request.key;
        // Only non-null is checked here; the key is then used to load the stored settings.
        Checks.checkNotNull(key);
        final ConsentSettings settings = owner.loadValue(key);
        final ConsentType consentType = ConsentType.DEFAULT;
        String value;
        // Both checks must pass; if either denies DEFAULT, the call logs and returns null without
        // upserting.
        if (settings.isGranted(consentType) && ConsentSettings.fromCode(this.request.settingsCode).isGranted(consentType)) {
            value = this.owner.upsert(this.request).getValue();
        }
        else {
            this.owner.getAuthClient().verboseLog.logInfo(DebugLog.decodeString(""));
            value = null;
        }
        return value;
    }
}
