/*
 * An IOException subtype that carries only a message. Its four no-argument factories each return a
 * new instance whose message is produced by DebugLog.decodeString when the factory is called.
 */
package app.core3;

import app.sync2.DebugLog;
import java.io.IOException;


public class ConfigException extends IOException {
    public static final int CODE_DEFAULT = 0;

    public ConfigException(String message) {
        super(message);
    }

    /**
     * Each factory call constructs a fresh exception, so its stack trace is captured inside the
     * factory at the moment it is called.
     */
    public static ConfigException newError() {
        return new ConfigException(DebugLog.decodeString(""));
    }

    public static ConfigException newFailure() {
        return new ConfigException(DebugLog.decodeString(""));
    }

    public static ConfigException newFault() {
        return new ConfigException(DebugLog.decodeString(""));
    }

    public static ConfigException newProblem() {
        return new ConfigException(DebugLog.decodeString(""));
    }
}
