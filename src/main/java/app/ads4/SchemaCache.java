/*
 * Builds and caches one MessageSchema per message class, shared through the static instance.
 * forClass checks the cache first. On a miss it validates the class, asks the loader's chain for
 * its SchemaInfo, and builds a schema. The field reader, extension handler and map handler it uses
 * depend on whether the class extends BaseMessage, whether the info is wrapped, and whether its
 * kind is 1. Because putIfAbsent keeps whichever schema is stored first, callers racing on one
 * class all get the same instance.
 */
package app.ads4;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaCache {
    public static final SchemaCache instance = new SchemaCache();
    public final ConcurrentHashMap cache = new ConcurrentHashMap<>();
    public final ProviderLoader factory;

    public SchemaCache() {
        this.factory = new ProviderLoader();
    }

    public final MessageSchema forClass(Class cls) {
        MessageSchema schema;
        String str = StringTable.StringLookup.decodeString("");
        Charset charset = Encodings.DEFAULT_CHARSET;
        // A null class fails at once with a NullPointerException that carries a table message.
        if (cls == null) {
            throw new NullPointerException(str);
        }
        MessageSchema messageSchema = (MessageSchema) this.cache.get(cls);
        if (messageSchema == null) {
            ProviderLoader loader = this.factory;
            loader.getClass();
            Class cls2 = SchemaSupport.messageClass;
            // A class that neither extends BaseMessage nor is assignable to
            // SchemaSupport.messageClass is rejected. When messageClass is null, no class is
            // rejected here.
            if (!BaseMessage.class.isAssignableFrom(cls)) {
                Class cls3 = SchemaSupport.messageClass;
                if (cls3 != null && !cls3.isAssignableFrom(cls)) {
                    throw new IllegalArgumentException(StringTable.StringLookup.decodeString(""));
                }
            }
            SchemaInfo info = loader.chain.infoFor(cls);
            // Wrapped info gets a ProtoSchema over its template instead of a schema from
            // SchemaBuilder.
            if (info.isWrapped()) {
                if (BaseMessage.class.isAssignableFrom(cls)) {
                    UnknownFieldSetSchema unknownFieldSetSchema = SchemaSupport.baseFieldSchema;
                    BaseExtensionHandler baseHandler = ExtensionHandlers.baseHandler;
                    schema = new ProtoSchema(unknownFieldSetSchema, baseHandler, info.getTemplate());
                } else {
                    WireFieldReader fieldReader = SchemaSupport.fieldSchema;
                    ExtensionHandler handler = ExtensionHandlers.handler;
                    // The non-BaseMessage paths need ExtensionHandlers.handler; without it,
                    // creation fails with IllegalStateException.
                    if (handler == null) {
                        throw new IllegalStateException(StringTable.StringLookup.decodeString(""));
                    }
                    schema = new ProtoSchema(fieldReader, handler, info.getTemplate());
                }
            } else if (BaseMessage.class.isAssignableFrom(cls)) {
                int i = SchemaConstants.DEFAULT_MODE;
                // Kind 1 gets the base extension handler; any other kind passes null in its place.
                if (info.getKind() == 1) {
                    schema = SchemaBuilder.build(info, InstanceFactories.baseFactory, SchemaSupport.baseFieldSchema, ExtensionHandlers.baseHandler, MapHandlers.baseHandler);
                } else {
                    schema = SchemaBuilder.build(info, InstanceFactories.baseFactory, SchemaSupport.baseFieldSchema, null, MapHandlers.baseHandler);
                }
            } else {
                int i6 = SchemaConstants.DEFAULT_MODE;
                if (info.getKind() == 1) {
                    InstanceFactory instanceFactory = InstanceFactories.factory;
                    WireFieldReader fieldReader = SchemaSupport.fieldSchema;
                    ExtensionHandler handler = ExtensionHandlers.handler;
                    if (handler == null) {
                        throw new IllegalStateException(StringTable.StringLookup.decodeString(""));
                    }
                    schema = SchemaBuilder.build(info, instanceFactory, fieldReader, handler, MapHandlers.handler);
                } else {
                    // Non-BaseMessage classes of other kinds use plainFieldSchema instead of
                    // fieldSchema.
                    schema = SchemaBuilder.build(info, InstanceFactories.factory, SchemaSupport.plainFieldSchema, null, MapHandlers.handler);
                }
            }
            MessageSchema cl = schema;
            StringTable.StringLookup.decodeString("");
            StringTable.StringLookup.decodeString("");
            // If another thread stored a schema first, putIfAbsent returns that one and the
            // freshly built schema is dropped.
            messageSchema = (MessageSchema) this.cache.putIfAbsent(cls, cl);
            if (messageSchema == null) {
                return cl;
            }
        }
        return messageSchema;
    }
}
