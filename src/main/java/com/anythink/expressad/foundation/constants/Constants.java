/*
 * Seven string constants, each set once when the class loads from the result of
 * StringDecoder2.decodeString; every other class reads the same values through these static
 * fields.
 */
package com.anythink.expressad.foundation.constants;

import strings.StringDecoder2;

public final class Constants {
	public static final String value1 = StringDecoder2.decodeString("");

	public static final String value2 = StringDecoder2.decodeString("");

	public static final String value3 = StringDecoder2.decodeString("");

	public static final String value4 = StringDecoder2.decodeString("");

	public static final String value5 = StringDecoder2.decodeString("");

	public static final String value6 = StringDecoder2.decodeString("");

	public static final String value7 = StringDecoder2.decodeString("");

}
