/*
 * Holds shared constants: a charset from a decoded name, a shared NoopCallbacks and the default
 * PRIMARY mode.
 */
package app.ads4;

import java.nio.charset.Charset;

public final class Constants {
    public static final Charset charset = Charset.forName(StringDecoder.DebugLog.decodeString("tsexl5w="));
    public static final NoopCallbacks sharedHelper = new NoopCallbacks();
    public static final SharedUtils defaultMode = SharedUtils.PRIMARY;
}
