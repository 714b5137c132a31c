package app.device.security;

import app.sync2.DebugLog;

public final class Hex {

    public static final char[] HEX_DIGITS_UPPER =
            {'0', '1', '2', '3', '4', '5', '6', '7',
                    '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static final char[] EMPTY_TABLE =
            {'0', '1', '2', '3', '4', '5', '6', '7',
                    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String encodeHex(final byte[] data) {
        final int l = data.length;

        final char[] out = new char[l << 1];

        // two characters per byte, high nibble first
        for (int i = 0, j = 0; i < l; i++) {
            out[j++] = EMPTY_TABLE[(0xF0 & data[i]) >>> 4];
            out[j++] = EMPTY_TABLE[0x0F & data[i]];
        }

        return new String(out);
    }

    public static byte[] decodeHex(final String data) throws IllegalArgumentException {
        final int len = data.length();

        if ((len & 0x01) != 0) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }

        final byte[] out = new byte[len >> 1];

        // two characters form the hex value.
        for (int i = 0, j = 0; j < len; i++) {
            int f = Integer.parseInt(data.substring(j, j + 2), 16);
            out[i] = (byte) f;
            j += 2;
        }

        return out;
    }

    /**
     * Encodes bytes as uppercase hex.
     *
     * @param b input byte array.
     * @return hex string representation.
     */
    public static String toHexString(byte[] b) {
        // create a container for pretty printed hex values.
        final StringBuilder buffer = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            buffer.append(HEX_DIGITS_UPPER[(b[i] & 0xf0) >>> 4]);
            buffer.append(HEX_DIGITS_UPPER[b[i] & 0x0f]);
        }

        return buffer.toString();
    }
}
