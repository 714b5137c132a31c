/*
 * Single-method contract for types that produce a GeneratedMessage.
 */
package app.core3;

public interface MessageFactory2 {
    GeneratedMessage createMessage();
}
