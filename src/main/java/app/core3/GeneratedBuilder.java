/*
 * Builder that wraps one working message and copies it before writing once it has been frozen. The
 * mutable field records that freeze: ensureMutable makes the message immutable through its
 * registry schema and sets the field. mergeFrom and mergeFromBytes then call copyOnWrite to
 * continue on a fresh copy and clear the field. build and clone both go through ensureMutable, so
 * a message already handed out is not changed by later merges.
 */
package app.core3;

import app.sync2.DebugLog;
import java.io.IOException;

import app.errors.UninitializedException;

public class GeneratedBuilder<MessageType extends GeneratedMessage<MessageType, BuilderType>, BuilderType extends GeneratedBuilder<MessageType, BuilderType>> extends AbstractBuilder<MessageType, BuilderType> {
    public final GeneratedMessage defaultInstance;
    public GeneratedMessage message;
    public boolean mutable;

    public GeneratedBuilder(MessageType messagetype) {
        defaultInstance = messagetype;
        // 4 asks the message for a fresh instance of its type
        message =
        (GeneratedMessage)messagetype.dynamicMethod(4);
        mutable = false;
    }

    public final MessageType build() {
        MessageType messagetype = ensureMutable();
        // 1 reads the memoized "is initialized" byte
        byte byte0 = ((Byte)messagetype.dynamicMethod(1)).byteValue();
        // A byte of 1 returns the message at once and a byte of 0 fails. Any other value runs the
        // schema's isInitialized check and then dynamicMethod(2) before deciding. Example:
        // ArgumentListMessage answers 1, so build never consults its schema.
        if(byte0 != 1)
        {
            if(byte0 != 0)
            {
                boolean initialized = MessageRegistry.INSTANCE.getSchema(messagetype.getClass()).isInitialized(messagetype);
                messagetype.dynamicMethod(2);
                if(initialized)
                    return messagetype;
            }
            throw new UninitializedException();
        }
        return messagetype;
    }

    @Override
    public final GeneratedBuilder clone() {
        // 5 asks the default instance for a new builder
        GeneratedBuilder generatedbuilder = (GeneratedBuilder)defaultInstance.dynamicMethod(5);
        // The frozen snapshot is merged into the fresh builder, leaving this builder's message
        // untouched.
        generatedbuilder.mergeFrom(ensureMutable());
        return generatedbuilder;
    }

    public final MessageType ensureMutable() {
        if(mutable)
            return (MessageType)message;
        GeneratedMessage generatedmessage = message;
        MessageRegistry.INSTANCE.getSchema(generatedmessage.getClass()).makeImmutable(generatedmessage);
        mutable = true;
        return (MessageType)message;
    }

    @Override
    public final GeneratedMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final void mergeFrom(GeneratedMessage generatedmessage) {
        if(mutable)
        {
            copyOnWrite();
            mutable = false;
        }
        GeneratedMessage generatedmessage3 = message;
        MessageRegistry.INSTANCE.getSchema(generatedmessage3.getClass()).mergeFrom(generatedmessage3, generatedmessage);
    }

    /**
     * Parses the first i bytes from offset 0. ConfigException passes through, an index overrun
     * becomes ConfigException.forTimeout(), and any other IOException is wrapped in
     * RuntimeException.
     */
    public final void mergeFromBytes(byte abyte0[], int i, InstanceCache instancecache) throws ConfigException {
        if(mutable)
        {
            copyOnWrite();
            mutable = false;
        }
        try
        {
            MessageRegistry.INSTANCE.getSchema(message.getClass()).parseFrom(message, abyte0, 0, i, new ParseContext(instancecache));
            return;
        }
        catch(ConfigException _ex)
        {
            throw _ex;
        }
        catch(IndexOutOfBoundsException _ex)
        {
            throw ConfigException.forTimeout();
        }
        catch(IOException _ex)
        {
            throw new RuntimeException(DebugLog.decodeString(""), _ex);
        }
    }

    // Replaces the current message with a fresh instance holding a copy of its contents.
    public final void copyOnWrite() {
        // Copying through the schema before replacing keeps the frozen instance, which build may
        // have returned, unchanged.
        GeneratedMessage generatedmessage = (GeneratedMessage)message.dynamicMethod(4);
        GeneratedMessage generatedmessage1 = message;
        MessageRegistry.INSTANCE.getSchema(generatedmessage.getClass()).mergeFrom(generatedmessage, generatedmessage1);
        message = generatedmessage;
    }
}
