/*
 * Turns several value types into keyed fields by pairing each type with a stateless writer
 * singleton. registerAdapters hands the registry one writer per type, and each writer is
 * registered for exactly two types. Each nested writer holds a fixed set of SerializerKey
 * constants, built once in its static initializer from DebugLog.decodeString. Its write method
 * emits the instance's accessor values under those keys in one fixed order. The writers keep no
 * per-call state, so one INSTANCE serves every call.
 */
package app.codec;

import app.sync2.DebugLog;
import java.io.IOException;
import json.writer.FieldWriter;
import json.writer.ObjectWriter;
import json.writer.SerializerKey;

// 为各值类型及其实现类注册对应的字段写入器
public final class CacheDir
{
    /**
     * CacheDir has no fields, so this single instance is all that registration needs.
     */
    public static final CacheDir INSTANCE = new CacheDir();

    /**
     * Registers twelve types against six writers. The registrar must actually be a
     * registrybuilder.AdapterSink: the cast below throws ClassCastException for any other sink,
     * before anything is registered.
     */
    public void registerAdapters(final registry.AdapterRegistrySink<?> registrar)
    {
        final registrybuilder.AdapterSink registrar2 = (registrybuilder.AdapterSink)registrar;
        // SingleFieldAdapter is typed on ClientConstants, so a SingleFieldValue passed to it must
        // also be a ClientConstants, or the generic bridge cast in write fails. The same rule
        // holds for each pair below, where the second type is written through the first type's
        // accessors.
        registrar2.register(ClientConstants.class, CacheDir.SingleFieldAdapter.INSTANCE);
        registrar2.register(SingleFieldValue.class, CacheDir.SingleFieldAdapter.INSTANCE);
        registrar2.register(ChartConfig.class, CacheDir.ModelAdapter.INSTANCE);
        registrar2.register(ActivityHandler.class, CacheDir.ModelAdapter.INSTANCE);
        // TaggedPair extends AdCounters, so registering it here sends its first and second fields
        // out through WrapperAdapter.
        registrar2.register(AdCounters.class, CacheDir.WrapperAdapter.INSTANCE);
        registrar2.register(TaggedPair.class, CacheDir.WrapperAdapter.INSTANCE);
        registrar2.register(TwelveFieldValue.class, CacheDir.TwelveFieldAdapter.INSTANCE);
        registrar2.register(ExtraFieldValue.class, CacheDir.TwelveFieldAdapter.INSTANCE);
        registrar2.register(Preconditions2.class, CacheDir.SevenFieldAdapter.INSTANCE);
        registrar2.register(NestedFieldValue.class, CacheDir.SevenFieldAdapter.INSTANCE);
        registrar2.register(RemovePayload.class, CacheDir.TwoFieldAdapter.INSTANCE);
        registrar2.register(AlarmPlayer.class, CacheDir.TwoFieldAdapter.INSTANCE);
    }

    /**
     * Writes a ChartConfig as seven fields: the first two through writeLongField, the other five
     * as objects, each under the key of the same ordinal.
     */
    public static final class ModelAdapter implements ObjectWriter<ChartConfig>
    {
        public static final CacheDir.ModelAdapter INSTANCE;
        public static final SerializerKey firstKey;
        public static final SerializerKey secondKey;
        public static final SerializerKey thirdKey;
        public static final SerializerKey fourthKey;
        public static final SerializerKey fifthKey;
        public static final SerializerKey sixthKey;
        public static final SerializerKey seventhKey;

        /**
         * The order of these calls sets the field order in the output, so reordering them or
         * swapping keys changes the layout produced for every ChartConfig.
         */
        @Override
        public void write(final ChartConfig instance, final FieldWriter writer) throws IOException {
            writer.writeLongField(CacheDir.ModelAdapter.firstKey, instance.first());
            writer.writeLongField(CacheDir.ModelAdapter.secondKey, instance.second());
            writer.writeObjectField(CacheDir.ModelAdapter.thirdKey, instance.third());
            writer.writeObjectField(CacheDir.ModelAdapter.fourthKey, instance.fourth());
            writer.writeObjectField(CacheDir.ModelAdapter.fifthKey, instance.fifth());
            writer.writeObjectField(CacheDir.ModelAdapter.sixthKey, instance.sixth());
            writer.writeObjectField(CacheDir.ModelAdapter.seventhKey, instance.seventh());
        }

        static {
            // The keys are created here once per class load and shared by every write call; each
            // key string comes from DebugLog.decodeString.
            INSTANCE = new CacheDir.ModelAdapter();
            firstKey = SerializerKey.of(DebugLog.decodeString(""));
            secondKey = SerializerKey.of(DebugLog.decodeString(""));
            thirdKey = SerializerKey.of(DebugLog.decodeString(""));
            fourthKey = SerializerKey.of(DebugLog.decodeString(""));
            fifthKey = SerializerKey.of(DebugLog.decodeString(""));
            sixthKey = SerializerKey.of(DebugLog.decodeString(""));
            seventhKey = SerializerKey.of(DebugLog.decodeString(""));
        }
    }

    /**
     * Writes all twelve accessor results of a TwelveFieldValue as object fields, in order from
     * first to twelfth, with no long fields.
     */
    public static final class TwelveFieldAdapter implements ObjectWriter<TwelveFieldValue>
    {
        public static final CacheDir.TwelveFieldAdapter INSTANCE;
        public static final SerializerKey firstKey;
        public static final SerializerKey secondKey;
        public static final SerializerKey thirdKey;
        public static final SerializerKey fourthKey;
        public static final SerializerKey fifthKey;
        public static final SerializerKey sixthKey;
        public static final SerializerKey seventhKey;
        public static final SerializerKey eighthKey;
        public static final SerializerKey ninthKey;
        public static final SerializerKey tenthKey;
        public static final SerializerKey eleventhKey;
        public static final SerializerKey twelfthKey;

        /**
         * Each key is paired with the accessor of the same ordinal. Adding a field means adding a
         * key, initialising it in the static block and adding one call here.
         */
        @Override
        public void write(final TwelveFieldValue instance, final FieldWriter writer) throws IOException {
            writer.writeObjectField(CacheDir.TwelveFieldAdapter.firstKey, instance.first());
            writer.writeObjectField(CacheDir.TwelveFieldAdapter.secondKey, instance.second());
            writer.writeObjectField(CacheDir.TwelveFieldAdapter.thirdKey, instance.third());
            writer.writeObjectField(CacheDir.TwelveFieldAdapter.fourthKey, instance.fourth());
            writer.writeObjectField(CacheDir.TwelveFieldAdapter.fifthKey, instance.fifth());
            writer.writeObjectField(CacheDir.TwelveFieldAdapter.sixthKey, instance.sixth());
            writer.writeObjectField(CacheDir.TwelveFieldAdapter.seventhKey, instance.seventh());
            writer.writeObjectField(CacheDir.TwelveFieldAdapter.eighthKey, instance.eighth());
            writer.writeObjectField(CacheDir.TwelveFieldAdapter.ninthKey, instance.ninth());
            writer.writeObjectField(CacheDir.TwelveFieldAdapter.tenthKey, instance.tenth());
            writer.writeObjectField(CacheDir.TwelveFieldAdapter.eleventhKey, instance.eleventh());
            writer.writeObjectField(CacheDir.TwelveFieldAdapter.twelfthKey, instance.twelfth());
        }

        static {
            // Every nested writer follows the same pattern: INSTANCE is set first, then its keys
            // in field order.
            INSTANCE = new CacheDir.TwelveFieldAdapter();
            firstKey = SerializerKey.of(DebugLog.decodeString(""));
            secondKey = SerializerKey.of(DebugLog.decodeString(""));
            thirdKey = SerializerKey.of(DebugLog.decodeString(""));
            fourthKey = SerializerKey.of(DebugLog.decodeString(""));
            fifthKey = SerializerKey.of(DebugLog.decodeString(""));
            sixthKey = SerializerKey.of(DebugLog.decodeString(""));
            seventhKey = SerializerKey.of(DebugLog.decodeString(""));
            eighthKey = SerializerKey.of(DebugLog.decodeString(""));
            ninthKey = SerializerKey.of(DebugLog.decodeString(""));
            tenthKey = SerializerKey.of(DebugLog.decodeString(""));
            eleventhKey = SerializerKey.of(DebugLog.decodeString(""));
            twelfthKey = SerializerKey.of(DebugLog.decodeString(""));
        }
    }

    /**
     * Writes both parts of an AdCounters. For a TaggedPair these are its first and second fields,
     * read through the overridden accessors.
     */
    public static final class WrapperAdapter implements ObjectWriter<AdCounters>
    {
        public static final CacheDir.WrapperAdapter INSTANCE;
        public static final SerializerKey firstKey;
        public static final SerializerKey secondKey;

        @Override
        public void write(final AdCounters instance, final FieldWriter writer) throws IOException {
            writer.writeObjectField(CacheDir.WrapperAdapter.firstKey, instance.first());
            writer.writeObjectField(CacheDir.WrapperAdapter.secondKey, instance.second());
        }

        static {
            INSTANCE = new CacheDir.WrapperAdapter();
            firstKey = SerializerKey.of(DebugLog.decodeString(""));
            secondKey = SerializerKey.of(DebugLog.decodeString(""));
        }
    }

    /**
     * Uses the same two-object layout as WrapperAdapter, but for RemovePayload and with key
     * constants of its own.
     */
    public static final class TwoFieldAdapter implements ObjectWriter<RemovePayload>
    {
        public static final CacheDir.TwoFieldAdapter INSTANCE;
        public static final SerializerKey firstKey;
        public static final SerializerKey secondKey;

        @Override
        public void write(final RemovePayload instance, final FieldWriter writer) throws IOException {
            writer.writeObjectField(CacheDir.TwoFieldAdapter.firstKey, instance.first());
            writer.writeObjectField(CacheDir.TwoFieldAdapter.secondKey, instance.second());
        }

        static {
            INSTANCE = new CacheDir.TwoFieldAdapter();
            firstKey = SerializerKey.of(DebugLog.decodeString(""));
            secondKey = SerializerKey.of(DebugLog.decodeString(""));
        }
    }

    /**
     * The smallest writer: a ClientConstants becomes one object field.
     */
    public static final class SingleFieldAdapter implements ObjectWriter<ClientConstants>
    {
        public static final CacheDir.SingleFieldAdapter INSTANCE;
        public static final SerializerKey firstKey;

        @Override
        public void write(final ClientConstants instance, final FieldWriter writer) throws IOException {
            writer.writeObjectField(CacheDir.SingleFieldAdapter.firstKey, instance.first());
        }

        static {
            INSTANCE = new CacheDir.SingleFieldAdapter();
            firstKey = SerializerKey.of(DebugLog.decodeString(""));
        }
    }

    /**
     * Writes a Preconditions2 as seven fields of mixed kinds. Positions one, three and six go
     * through writeLongField, and the rest are written as objects.
     */
    public static final class SevenFieldAdapter implements ObjectWriter<Preconditions2>
    {
        public static final CacheDir.SevenFieldAdapter INSTANCE;
        public static final SerializerKey firstKey;
        public static final SerializerKey secondKey;
        public static final SerializerKey thirdKey;
        public static final SerializerKey fourthKey;
        public static final SerializerKey fifthKey;
        public static final SerializerKey sixthKey;
        public static final SerializerKey seventhKey;

        /**
         * Keep kind and position in step when editing: moving a long accessor into a
         * writeObjectField call changes how that value is written.
         */
        @Override
        public void write(final Preconditions2 instance, final FieldWriter writer) throws IOException {
            writer.writeLongField(CacheDir.SevenFieldAdapter.firstKey, instance.first());
            writer.writeObjectField(CacheDir.SevenFieldAdapter.secondKey, instance.second());
            writer.writeLongField(CacheDir.SevenFieldAdapter.thirdKey, instance.third());
            writer.writeObjectField(CacheDir.SevenFieldAdapter.fourthKey, instance.fourth());
            writer.writeObjectField(CacheDir.SevenFieldAdapter.fifthKey, instance.fifth());
            writer.writeLongField(CacheDir.SevenFieldAdapter.sixthKey, instance.sixth());
            writer.writeObjectField(CacheDir.SevenFieldAdapter.seventhKey, instance.seventh());
        }

        static {
            // The keys are built once here, in the same order as the fields they name.
            INSTANCE = new CacheDir.SevenFieldAdapter();
            firstKey = SerializerKey.of(DebugLog.decodeString(""));
            secondKey = SerializerKey.of(DebugLog.decodeString(""));
            thirdKey = SerializerKey.of(DebugLog.decodeString(""));
            fourthKey = SerializerKey.of(DebugLog.decodeString(""));
            fifthKey = SerializerKey.of(DebugLog.decodeString(""));
            sixthKey = SerializerKey.of(DebugLog.decodeString(""));
            seventhKey = SerializerKey.of(DebugLog.decodeString(""));
        }
    }
}
