/*
 * Maps an advertising-id info object to an AdInfoWriter, through one shared stateless instance,
 * wherever a MappingFunction is expected.
 */
package app.ads4;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Objects;

public final class AdInfoMapper implements MappingFunction {
    public static final AdInfoMapper INSTANCE = new AdInfoMapper();

    @Override
    public final Object apply(Object obj) {
        // The cast throws ClassCastException for any other type, and requireNonNull throws on null
        // before anything is built.
        return new AdInfoWriter(Objects.requireNonNull((AdvertisingIdClient.Info) obj), null);
    }
}
