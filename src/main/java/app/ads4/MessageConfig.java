/*
 * A message type with one int field that registers a single shared default instance and answers
 * the base class's staged requests through dynamicMethod.
 */
package app.ads4;

public final class MessageConfig extends BaseMessage implements MessageAccessor {
    private static final MessageConfig DEFAULT_INSTANCE = new MessageConfig();
    private int zze;
    
    static {
        // The field initializer runs before this block in textual order, so the registered
        // instance is never null.
        registerDefaultInstance(MessageConfig.class, DEFAULT_INSTANCE);
    }
    
    public static MessageConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageConfig getSharedInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * If the given instance is the shared default, every caller of getDefaultInstance then sees
     * flags of 16.
     */
    public static void markFlagSet(MessageConfig instance) {
        instance.zze = 16;
    }
    
    public final int getFlags() {
        return this.zze;
    }
    
    @Override
    public final Object dynamicMethod(int i, BaseMessage baseMessage) {
        Object result = null;
        // Stage 1 yields byte 1, stage 3 a MessageInfo, stage 4 a new instance, stage 5 a builder
        // and stage 6 the default; stage 2 and any other value return null.
        switch (i - 1) { // Offset by 1 because stages are 1-indexed
            case 0:
                result = (byte)1;
                break;
                
            case 2:
                Object[] objects = new Object[]{StringDecoder.DEFAULT.decode("")};
                result = new MessageInfo(DEFAULT_INSTANCE, "", objects);
                break;
                
            case 3:
                result = new MessageConfig();
                break;
                
            case 4:
                result = new DefaultBuilder(0);
                break;
                
            case 5:
                result = DEFAULT_INSTANCE;
                break;
                
            default:
                break;
        }
        
        return result;
    }
    
    public static DefaultBuilder newBuilder() {
        return (DefaultBuilder)DEFAULT_INSTANCE.newBuilderInstance();
    }
}
