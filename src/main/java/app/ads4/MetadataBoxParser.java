/*
 * Reads the payload of a metadata data atom from a ByteReader positioned at the atom's start and
 * turns it into a field value. Each reader checks the atom type and skips fixed header bytes. It
 * then reads an integer, a string sized from the atom length, or a pair of counts. readDataValue
 * builds on readDataInt and picks a TextValue or a StringTripleParcel. On a mismatch the methods
 * log and return -1 or null. Callers must check the result and cannot rely on the reader position
 * afterwards.
 */
package app.ads4;

public final class MetadataBoxParser {

    /**
     * Filled once at class initialisation, with each entry resolved through
     * StringTable.StringLookup.lookup, so these lookups run before any parser method can.
     */
    public static final String[] stringTable = {StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
            StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup("")};

    /**
     * Returns the integer payload of a data atom, or -1 if the type is wrong. On success the
     * reader ends after the value; on failure it ends right after the type field.
     */
    public static int readDataInt(ByteReader byteReader) {
        // Skips the four-byte size field so the following readInt lands on the type.
        byteReader.skip(4);
        // 1684108385 is the "data" atom type
        if (byteReader.readInt() == 1684108385) {
            // Skips the eight bytes after the type, so 16 bytes of the atom are consumed before
            // readValue.
            byteReader.skip(8);
            return byteReader.readValue();
        }
        // The negative result is the failure signal that readDataValue tests for.
        Common.StringUtil.warn("", "");
        return -1;
    }

    /**
     * Returns the atom's remaining bytes as text in a TextValue keyed by value, or null when the
     * type is not data; fieldCode only feeds the log message.
     */
    public static TextValue readDataText(int fieldCode, String value, ByteReader byteReader) {
        int atomSize = byteReader.readInt();
        if (byteReader.readInt() == 1684108385) {
            byteReader.skip(8);
            // Size, type and the eight skipped bytes make 16 consumed bytes, so the rest is text:
            // an atom size of 29 reads a 13-byte string. A size below 16 would give readString a
            // negative length.
            atomSize -= 16;
            String text = byteReader.readString(atomSize);
            return new TextValue(value, null, text);
        }
        // Failure path: formats fieldCode and calls Logs.log before returning null, leaving the
        // reader just past the type field.
        StringTable.StringLookup.lookup("");
        StringTable.StringLookup.lookup("").concat(ErrorText.format(fieldCode));
        Logs.log();
        return null;
    }

    /**
     * Reads two counts after a data header and renders them as text. It returns null on a wrong
     * type, on an atom shorter than 22 bytes, or on a first count of zero or less.
     */
    public static TextValue readDataNumber(int fieldCode, String value, ByteReader byteReader) {
        int atomSize = byteReader.readInt();
        // The type test runs first, so a short atom still consumes eight bytes. Size, type and the
        // ten skipped bytes come to 18, so a size of 22 or more leaves at least four bytes for the
        // two readCount calls.
        if (byteReader.readInt() == 1684108385 && atomSize >= 22) {
            byteReader.skip(10);
            int index = byteReader.readCount();
            // A first count of zero or less falls through to the failure path; the second count is
            // read only when the first is positive.
            if (index > 0) {
                String indexText = "" + index;
                int count = byteReader.readCount();
                // With a positive second count, the text combines the first count's text with it
                // through StringUtil.append. Otherwise it is just the first count, so index 3 and
                // count 0 give "3".
                String text = count > 0
                        ? Common.StringUtil.append("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(indexText), count)
                        : indexText;
                return new TextValue(value, null, text);
            }
        }
        StringTable.StringLookup.lookup("");
        StringTable.StringLookup.lookup("").concat(ErrorText.format(fieldCode));
        Logs.log();
        return null;
    }

    /**
     * Wraps readDataInt's result as decimal text. isBoolean clamps it with Math.min(1, ...), so 5
     * becomes 1 and 0 stays 0, while the failure value -1 stays negative and still reaches the
     * null path.
     */
    public static BaseRequest readDataValue(int fieldCode, String value, ByteReader byteReader, boolean asTextValue, boolean isBoolean) {
        int readDataValue = readDataInt(byteReader);
        if (isBoolean) {
            readDataValue = Math.min(1, readDataValue);
        }
        // Any negative value from readDataInt, not only -1, is treated as failure.
        if (readDataValue >= 0) {
            // With asTextValue set, the result is a TextValue keyed by value. Otherwise a
            // StringTripleParcel carries a looked-up string, value and the number text; both are
            // returned as BaseRequest.
            if (asTextValue) {
                return new TextValue(value, null, Integer.toString(readDataValue));
            }
            return new StringTripleParcel(StringTable.StringLookup.lookup(""), value, Integer.toString(readDataValue));
        }
        // The failure path mirrors the other readers: it logs with the formatted fieldCode and
        // returns null.
        StringTable.StringLookup.lookup("");
        StringTable.StringLookup.lookup("").concat(ErrorText.format(fieldCode));
        Logs.log();
        return null;
    }
}
