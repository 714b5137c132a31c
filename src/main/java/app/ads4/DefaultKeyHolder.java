/*
 * Builds one CacheRecord with only its url set, once at class initialization, and shares it
 * through defaultValue, so every reader gets the same instance.
 */
package app.ads4;

public final class DefaultKeyHolder {
    public static final CacheRecord defaultValue;

    static {
        MessageBuilder messageBuilder = CacheRecord.newBuilder();
        String decodeBase64Wrapper = StringDecoder.DebugLog.decodeString("pg==");
        if (messageBuilder.built) {
            messageBuilder.makeMutableCopy();
            messageBuilder.built = false;
        }
        CacheRecord.setUrl((CacheRecord) messageBuilder.instance, decodeBase64Wrapper);
        defaultValue = (CacheRecord) messageBuilder.build();
    }
}
