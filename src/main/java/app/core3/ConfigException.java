package app.core3;

import java.io.IOException;

import app.strings.StringDecoder;

public class ConfigException extends IOException {
    public static final int CODE_DEFAULT = 0;

    public ConfigException(String message) {
        super(message);
    }

    public static ConfigException newError() {
        return new ConfigException(StringDecoder.decode(""));
    }

    public static ConfigException newFailure() {
        return new ConfigException(StringDecoder.decode(""));
    }

    public static ConfigException newFault() {
        return new ConfigException(StringDecoder.decode(""));
    }

    public static ConfigException newProblem() {
        return new ConfigException(StringDecoder.decode(""));
    }
}
