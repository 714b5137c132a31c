/*
 * A message type built on BaseMessage that carries an optional TextWrapper and a string value. A
 * single default instance is created and registered with BaseMessage when the class loads.
 * dynamicMethod is the dispatch point through which BaseMessage asks for schema info, new
 * instances, builders or that default. parseFrom goes through BaseMessage.parse with the default
 * instance as the template.
 */
package app.ads4;

import app.sync2.StringDecoder;

public final class ConsentInfo extends BaseMessage implements Marker {

	private static final ConsentInfo DEFAULT_INSTANCE;
	// field names are looked up reflectively by the message schema
	private TextWrapper zzf;
	/**
	 * Initialized so getValue has a non-null string before anything sets it.
	 */
	private String zze = "";

	public ConsentInfo() {
	}

	public static ConsentInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Object dynamicMethod(int methodToInvoke, BaseMessage arg) {
		// Each code returns a different object: 3 the schema built from the default instance and
		// the field-name strings, 4 a fresh empty message, 5 a builder, and 6 the shared default.
		// Any unlisted code gives null.
		switch (methodToInvoke) {
			case 1:
				return (byte) 1;
			case 3:
				return new MessageInfo(ConsentInfo.DEFAULT_INSTANCE, StringDecoder.DebugLog.decodeString(""),
						new Object[]{
						StringDecoder.DebugLog.decodeString(""),
						StringDecoder.DebugLog.decodeString("")});
			case 4:
				return new ConsentInfo();
			case 5:
				return new ConsentInfoBuilder(null);
			case 6:
				return ConsentInfo.DEFAULT_INSTANCE;
			default:
				return null;
		}
	}

	static {
		ConsentInfo instance = new ConsentInfo();
		DEFAULT_INSTANCE = instance;
		BaseMessage.registerDefault(ConsentInfo.class, instance);
	}

	public static ConsentInfo getDefaultBuilder() {
		// Returns the shared default instance itself, not a builder.
		return ConsentInfo.DEFAULT_INSTANCE;
	}

	public static ConsentInfo parseFrom(ByteSequence input, ParseOption option)
			throws IoFailure {
		return (ConsentInfo) BaseMessage.parse(DEFAULT_INSTANCE, input, option);
	}

	public final boolean hasConsent() {
		return zzf != null;
	}

	public final TextWrapper getConsent() {
		TextWrapper result = zzf;
		// An unset field yields TextWrapper's default instance instead of null, so only hasConsent
		// tells unset apart from default.
		return result == null ? TextWrapper.getDefaultInstance() : result;
	}

	public final String getValue() {
		return zze;
	}
}
