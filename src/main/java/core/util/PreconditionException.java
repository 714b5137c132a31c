package core.util;

/**
 * Unchecked exception carrying a message.
 */
public final class PreconditionException extends RuntimeException {
    public PreconditionException(String s) {
        super(s);
    }
}
