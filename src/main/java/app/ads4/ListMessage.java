/*
 * Lite protobuf message holding an int count and a repeated list of DeviceSignal items, with one
 * shared default instance registered when the class loads. The runtime calls dispatch with a
 * method number to get schema info, new instances, builders or the default. addItem copies the
 * list on first write when the current list can't be modified. Messages can be parsed from bytes
 * or from a stream, and both paths check initialization before returning.
 */
package app.ads4;

import java.io.IOException;
import java.io.InputStream;

public final class ListMessage extends BaseMessage implements Marker {
    private static final ListMessage DEFAULT_INSTANCE = new ListMessage();
    private int count;
    private ProtoList items = ArrayProtoList.EMPTY_LIST;

    static {
        BaseMessage.registerDefaultInstance(ListMessage.class, DEFAULT_INSTANCE);
    }

    public static void addItem(ListMessage listMessage, DeviceSignal clientSignal) {
        ProtoList currentItems = listMessage.items;
        // Copy-on-write: EMPTY_LIST, and any list frozen by makeImmutable, can't be modified. The
        // first add swaps in a mutable copy, and later adds reuse that copy.
        if (!currentItems.isModifiable()) {
            listMessage.items = BaseMessage.mutableCopy(currentItems);
        }
        listMessage.items.add(clientSignal);
    }

    @Override
    public final Object dispatch(int i, BaseMessage message) {
        // Mapping after the shift: i=1 gives byte 1, i=3 schema info, i=4 a new message, i=5 a
        // builder, i=6 the default instance, and anything else, including i=2, gives null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ListMessage();
            }
            if (i2 == 4) {
                return new DefaultSignalHandler(0);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        // The schema info holds three entries: two encoded field descriptors and
        // DeviceSignal.class, the element type of the repeated field.
        Object[] objArr = new Object[3];
        objArr[0] = StringDecoder.DebugLog.decodeString("");
        objArr[1] = StringDecoder.DebugLog.decodeString("");
        objArr[2] = DeviceSignal.class;
        return new MessageInfo(DEFAULT_INSTANCE, "", objArr);
    }

    public static DefaultSignalHandler newBuilder() {
        return (DefaultSignalHandler) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setCount(ListMessage listMessage, int i) {
        listMessage.count = i;
    }

    public static ListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * parsePartial fills the message, then checkInitialized rejects a result that is missing
     * required content.
     */
    public static ListMessage parseFromBytes(byte[] bArr, ParseOption registry) throws IoFailure {
        BaseMessage parsed = BaseMessage.parsePartial(DEFAULT_INSTANCE, bArr, bArr.length, registry);
        BaseMessage.checkInitialized(parsed);
        return (ListMessage) parsed;
    }

    public static ListMessage parseFromStream(InputStream inputStream, ParseOption registry) throws IOException {
        ListMessage listMessage = DEFAULT_INSTANCE;
        ProtoReader reader = new StreamProtoReader(inputStream);
        // dispatch(4, null) maps to the new-instance case, so parsing fills a fresh message rather
        // than the shared default.
        BaseMessage message = (BaseMessage) listMessage.dispatch(4, null);
        try {
            MessageSchema schema = SchemaCache.instance.forClass(message.getClass());
            // The stream reader's existing coded reader is reused when present; otherwise one is
            // created around it.
            ProtoReader2 codedReader = reader.state;
            if (codedReader == null) {
                codedReader = new ProtoReader2(reader);
            }
            schema.mergeFrom(message, codedReader, registry);
            // The parsed message is frozen here, so a later addItem on it copies the list first.
            schema.makeImmutable(message);
        } catch (IoFailure e) {
            // A retryable IoFailure is wrapped in a new IoFailure, and a non-retryable one is
            // rethrown as is.
            if (e.retryable) {
                throw new IoFailure(e);
            }
            throw e;
        } catch (InitializationException e2) {
            throw new IoFailure(e2.getMessage());
        } catch (IOException e3) {
            // Other IOExceptions and RuntimeExceptions that wrap an IoFailure are unwrapped.
            // Remaining IOExceptions become IoFailure, and remaining RuntimeExceptions propagate
            // unchanged.
            if (e3.getCause() instanceof IoFailure) {
                throw ((IoFailure) e3.getCause());
            }
            throw new IoFailure(e3);
        } catch (RuntimeException e4) {
            if (e4.getCause() instanceof IoFailure) {
                throw ((IoFailure) e4.getCause());
            }
            throw e4;
        }
        BaseMessage.checkInitialized(message);
        return (ListMessage) message;
    }

    public final int size() {
        return this.items.size();
    }

    public final ProtoList getItems() {
        return this.items;
    }

    public final int getCount() {
        return this.count;
    }
}
