/*
 * A builder that holds a mutable message and freezes it in buildPartial. Once built, the same
 * message is returned until a merge, which first swaps in a new copy so the frozen message already
 * handed out is not changed by this builder. All merging and freezing go through the per-class
 * schema from SchemaCache. New messages and builders come from the default instance's
 * dynamicMethod requests 4 and 5.
 */
package app.ads4;

import java.io.IOException;

public class MessageBuilder<
                                     MessageType extends BaseMessage<MessageType, BuilderType>,
                                     BuilderType extends MessageBuilder<MessageType, BuilderType>>
        extends AbstractMessageBuilder<MessageType, BuilderType>
{
    public BaseMessage message;
    public boolean built;
    public final BaseMessage defaultInstance;

    @Override
    public final BaseMessage getDefaultInstanceForType() {
        return this.defaultInstance;
    }

    public final MessageType buildPartial() {
        // Repeated calls return the same frozen message without running makeImmutable again.
        if (this.built) {
            return (MessageType)this.message;
        }
        final BaseMessage message = this.message;
        SchemaCache.instance.forClass(message.getClass()).makeImmutable(message);
        this.built = true;
        return (MessageType)this.message;
    }

    public MessageBuilder(final MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        // Request 4 gives a new empty message of the same type to write into.
        this.message = (BaseMessage<MessageType, BuilderType>) defaultInstance.dynamicMethod(4, null);
        this.built = false;
    }

    public final void mergeFrom(final BaseMessage BaseMessage) {
        // Copy-on-write: a caller may hold the frozen message, so the merge goes into a new copy.
        if (this.built) {
            this.makeMutableCopy();
            this.built = false;
        }
        mergeInto(this.message, BaseMessage);
    }

    public static final void mergeInto(final BaseMessage<?, ?> baseMessage,
                                 final BaseMessage baseMessage2) {
        SchemaCache.instance.forClass(baseMessage.getClass()).merge(baseMessage,
            baseMessage2);
    }

    public final void mergeFromBytes(final byte[] array, final int n,
        final ParseOption parseOption) throws IoFailure {
        if (this.built) {
            this.makeMutableCopy();
            this.built = false;
        }
        try {
            // Parsing always starts at offset 0 of the array and covers n bytes.
            SchemaCache.instance
                .forClass(this.message.getClass())
                .mergeFrom(this.message, array, 0, n, new ParseContext(parseOption));
        } catch (final IoFailure e) {
            throw e;
        } catch (final IndexOutOfBoundsException ex) {
            // An index error during parsing is reported as IoFailure instead of escaping
            // unchecked.
            throw IoFailure.closed();
        } catch (final IOException cause) {
            // Any other IOException is wrapped as unchecked, while IoFailure passes through
            // unchanged from the earlier catch.
            throw new RuntimeException(StringTable.StringLookup.decodeString(""),
                cause);
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Request 5 gives a new builder. Merging the built message into it gives the clone equal
        // content, and this builder is left frozen.
        final MessageBuilder clone = (MessageBuilder)this.defaultInstance.dynamicMethod(5, null);
        clone.mergeFrom(this.buildPartial());
        return clone;
    }

    public final MessageType build() {
        final MessageType messageType = this.buildPartial();
        // build adds the initialization check on top of buildPartial; the message is already
        // frozen when the exception is thrown.
        if (!messageType.isInitialized()) {
            throw new InitializationException();
        }
        return messageType;
    }

    public final void makeMutableCopy() {
        // All fields are copied into a new mutable instance through a merge.
        final BaseMessage message = (BaseMessage) this.message.dynamicMethod(4, null);
        mergeInto(message, this.message);
        this.message = message;
    }
}
