/*
 * Protobuf-lite style message with eight long timing values, all starting at -1 rather than zero,
 * and an int presence field zze. The static setters each store one value and OR its bit into zze.
 * dispatch serves the runtime its builder, new instances, the default instance and the schema.
 */
package app.ads4;

public final class TimingMessage
        extends ProtoBase implements MessageAccessor {

    private static final TimingMessage DEFAULT_INSTANCE;

    // Field names are resolved reflectively from the message info table.
    private int zze;
    private long zzf;
    private long zzg;
    private long zzh;
    private long zzi;
    private long zzj;
    private long zzk;
    private long zzl;
    private long zzm;

    static {
        DEFAULT_INSTANCE = new TimingMessage();
        registerDefaultInstance(TimingMessage.class, DEFAULT_INSTANCE);
    }

    public TimingMessage() {
        // Every timing value starts at -1, so a timing that was never set reads -1, not 0.
        this.zzf = -1L;
        this.zzg = -1L;
        this.zzh = -1L;
        this.zzi = -1L;
        this.zzj = -1L;
        this.zzk = -1L;
        this.zzl = -1L;
        this.zzm = -1L;
    }

    /**
     * The setter ORs the bit in, so earlier bits are kept. For example, on a fresh message this
     * leaves zze = 0x10 and zzj = durationMs.
     */
    public static void setDurationMs(final TimingMessage timingMessage, final long durationMs) {
        timingMessage.zze |= 0x10;
        timingMessage.zzj = durationMs;
    }

    /**
     * Offset uses bit 0x20 and is stored in zzk.
     */
    public static void setOffsetMs(final TimingMessage timingMessage, final long offsetMs) {
        timingMessage.zze |= 0x20;
        timingMessage.zzk = offsetMs;
    }

    /**
     * Start time uses bit 0x1 in zzf. After setStartTime and setEndTime, zze is 0x1 | 0x4 = 0x5.
     */
    public static void setStartTime(final TimingMessage timingMessage, final long startTime) {
        timingMessage.zze |= 0x1;
        timingMessage.zzf = startTime;
    }

    /**
     * End time uses bit 0x4 and is stored in zzh.
     */
    public static void setEndTime(final TimingMessage timingMessage, final long endTime) {
        timingMessage.zze |= 0x4;
        timingMessage.zzh = endTime;
    }

    public static TimingMessage getDefaultInstance() {
        return TimingMessage.DEFAULT_INSTANCE;
    }

    /**
     * Builders are created from the shared default instance.
     */
    public static MessageBuilder newBuilder() {
        return (MessageBuilder) TimingMessage.DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Buffer time uses bit 0x8 and is stored in zzi.
     */
    public static void setBufferTime(final TimingMessage timingMessage, final long bufferTime) {
        timingMessage.zze |= 0x8;
        timingMessage.zzi = bufferTime;
    }

    @Override
    public final Object dispatch(final int i, final ProtoBase o) {
        // Codes are shifted by one. After subtracting 1, 4 gives MessageBuilder(0), 5 the default
        // instance, 3 a new instance, 2 the schema info and 0 the byte 1. Any other code returns
        // null.
        switch (i - 1) {
            default: {
                return null;
            }
            case 4: {
                return new MessageBuilder(0);
            }
            case 5: {
                return TimingMessage.DEFAULT_INSTANCE;
            }
            case 3: {
                return new TimingMessage();
            }
            case 2: {
                // The nine decoded descriptor strings, paired with the decoded info string and the
                // default instance, form the schema that the reflective field lookup reads.
                final Object[] array = {StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString("")};
                final TimingMessage default_INSTANCE = TimingMessage.DEFAULT_INSTANCE;
                final String decodeString = StringDecoder.DebugLog.decodeString("");
                return new MessageInfo(default_INSTANCE, decodeString, array);
            }
            case 0: {
                return (byte) 1;
            }
        }
    }
}
