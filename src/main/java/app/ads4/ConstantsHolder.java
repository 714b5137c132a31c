/*
 * Builds one shared ConfigHolder2 at class load, from a combined hash value and a decoded string.
 */
package app.ads4;

public final class ConstantsHolder {

	public static final ConfigHolder2 defaultKey;

	static {
		defaultKey = ConfigHolder2.create(HashUtils.HashUtil.combine("", "", ""), StringTable.StringLookup.decodeString(""));
		StringTable.StringLookup.decodeString("");
		StringTable.StringLookup.decodeString("");
	}

}
