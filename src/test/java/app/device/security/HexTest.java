package app.device.security;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HexTest {

    @Test
    public void encodeHexWritesTwoLowercaseDigitsPerByte() {
        assertEquals("00ff1a", Hex.encodeHex(new byte[]{0x00, (byte) 0xff, 0x1a}));
    }
}
