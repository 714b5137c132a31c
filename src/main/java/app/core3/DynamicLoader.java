/*
 * Static setup that reflectively tries to create a Registry, or a subclass of it, from a decoded
 * class name, ignoring any failure. It then constructs a plain Registry.
 */
package app.core3;

import app.sync2.DebugLog;
public final class DynamicLoader {
    public static final int STATE_READY;

    static {
        // Stays zero whatever the reflective load does.
        STATE_READY = 0;
        try {
            Class<?> registryClass = Class.forName(DebugLog.decodeString(""));
            Registry registry = (Registry)registryClass.getDeclaredConstructor().newInstance();
        }
        catch(Exception ignored) {
            // The optional implementation may be missing; failures are ignored
        }
        new Registry();
    }
}
