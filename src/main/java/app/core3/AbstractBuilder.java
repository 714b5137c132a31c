/*
 * Self-typed base for message builders, paired with its message type; it declares no members.
 */
package app.core3;

public abstract class AbstractBuilder<MessageType extends AbstractMessage<MessageType, BuilderType>,
    BuilderType extends AbstractBuilder<MessageType, BuilderType>>
    implements Cloneable, MessageFactory {
}
