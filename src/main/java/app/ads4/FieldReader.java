/*
 * Static helpers that each read one field from a WireReader and wrap it as a named value, along
 * with tables that are built once when the class loads. Every read method checks a wire tag
 * against PackedTag.tag83 and returns null on a mismatch (readInt returns -1), so callers must
 * handle a missing result. Positions are advanced by fixed skip counts. After a failed read the
 * reader has already consumed everything read before the check.
 */
package app.ads4;

import static app.sync2.StringDecoder.DebugLog.decodeString;

import app.ui.NumberFormatter;

public final class FieldReader {
    /**
     * Every entry is decoded once during static initialization. If decodeString throws, class
     * initialization fails, and any later use of FieldReader fails too.
     */
    public static final String[] STRING_TABLE = {
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
    };

    /**
     * Each code is computed by MediaUtil.fourccToInt from a decoded string at class load. Because
     * they come from method calls they are not compile-time constants, so callers read them at run
     * time instead of inlining them.
     */
    public static final int code01 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code02 = MediaUtil.fourccToInt(decodeString(""));

    public static final int code03 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code04 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code05 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code06 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code07 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code08 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code09 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code10 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code11 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code12 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code13 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code14 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code15 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code16 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code17 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code18 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code19 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code20 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code21 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code22 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code23 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code24 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code25 = MediaUtil.fourccToInt(decodeString(""));

    public static final int code26 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code27 = MediaUtil.fourccToInt(decodeString(""));

    public static final int code28 = MediaUtil.fourccToInt(decodeString(""));
    public static final int code29 = MediaUtil.fourccToInt(decodeString(""));

    /**
     * Reads an int with readInt and wraps its decimal text under name. The result is a StringValue
     * when asStringValue is true and a ParcelableRecord otherwise. It returns null for any
     * negative value, which includes the -1 that readInt returns on a tag mismatch.
     */
    public static AbstractStringValue readIntText(int tag, String name, WireReader reader, boolean asStringValue, boolean clamp) {
        int value = readInt(reader);
        // Clamping caps the value at 1 before the sign check. For example, 7 becomes 1 and 0 stays
        // 0, while -3 stays -3 and still returns null.
        if (clamp) {
            value = Math.min(1, value);
        }
        if (value < 0) {
            decodeString("");
            decodeString("").concat(PackedTag.intToString(tag));
            return null;
        }
        if (asStringValue) {
            String valueStr = Integer.toString(value);
            return new StringValue(name, valueStr);
        } else {
            decodeString("");
            String valueStr = Integer.toString(value);
            return new ParcelableRecord(name, valueStr);
        }
    }

    /**
     * Skips 4, reads a tag, and only when the tag equals tag83 skips 8 more and returns the next
     * 32-bit int. A stored -1 cannot be told apart from the mismatch result.
     */
    public static int readInt(WireReader reader) {
        reader.skip(4);
        int wireTag = reader.readTag();
        // On a mismatch the 8-unit skip and the int read are not performed, so the reader stops
        // just after the tag.
        if (wireTag != PackedTag.tag83) {
            decodeString("");
            decodeString("");
            return -1;
        }
        reader.skip(8);
        return reader.readInt32();
    }

    /**
     * Reads a total length and a tag, then skips 10 and reads two varints as an integer part and a
     * decimal part, building the text from them. It returns null on a wrong tag, a length under
     * 22, or an integer part that is not positive.
     */
    public static StringValue readNumericString(int tag, String name, WireReader reader) {
        int totalLength = reader.readTag();
        int wireTag = reader.readTag();
        // Both conditions are checked only after both header values are read, so a rejected read
        // has still consumed the length and the tag.
        if (wireTag != PackedTag.tag83 || totalLength < 22) {
            decodeString("");
            decodeString("").concat(PackedTag.intToString(tag));
            return null;
        }
        reader.skip(10);
        int intPart = reader.readVarint();
        // Zero and negative integer parts are rejected, so only values whose integer part is at
        // least 1 produce a result.
        if (intPart <= 0) {
            decodeString("");
            decodeString("").concat(PackedTag.intToString(tag));
            return null;
        }
        String valueStr = "" + intPart;
        // The decimal part is always read, which keeps the reader position the same either way.
        // Only a positive decimal part is appended. For example, parts 3 and 0 give "3".
        int decimalPart = reader.readVarint();
        if (decimalPart > 0) {
            valueStr = NumberFormatter.LogMessageBuilder.appendInt("",
                    com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(valueStr), decimalPart);
        }
        return new StringValue(name, valueStr);
    }

    /**
     * Reads a total length and a tag. When the tag is tag83, it skips 8 and reads the rest as
     * UTF-8 text wrapped under name. Unlike readNumericString, it applies no minimum to the
     * length.
     */
    public static StringValue readString(int tag, String name, WireReader reader) {
        int totalLength = reader.readTag();
        int wireTag = reader.readTag();
        if (wireTag != PackedTag.tag83) {
            decodeString("");
            decodeString("").concat(PackedTag.intToString(tag));
            return null;
        }
        reader.skip(8);
        // totalLength counts 16 units ahead of the text, so a total length of 20 leaves 4 for
        // readUtf8.
        int valueLength = totalLength - 16;
        String value = reader.readUtf8(valueLength);
        return new StringValue(name, value);
    }
}
