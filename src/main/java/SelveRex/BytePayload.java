/*
 * Holds a name and a byte array, built through a nested Builder that returns an instance only when
 * both fields have been set. equals and hashCode compare the name and the contents of the array,
 * so two payloads whose bytes are equal but held in distinct arrays are equal. A payload can also
 * equal any other Values.Payload.Bytes that reports the same name and bytes.
 */
package SelveRex;

import java.util.Arrays;

public final class BytePayload extends Values.Payload.Bytes {

    public final String name;
    public final byte[] data;

    public static final class Builder extends Values.Payload.Bytes.Builder {
        public String name;
        public byte[] data;

        // Collects the names of missing required fields before building.
        public BytePayload build() {
            // The message starts empty, and each null field replaces it with a value from the
            // helper calls. The builder returns an instance only if the message is still empty
            // after all checks; otherwise it throws IllegalStateException.
            String message = "";
            if (this.name == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(""));
            }
            // This check passes the current message into the helper instead of an empty string, so
            // a second missing field builds on the result of the first.
            if (this.data == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(message));
            }
            if (message.isEmpty()) {
                return new BytePayload(this.name, this.data);
            }
            throw new IllegalStateException(messages.MessageJoiner.join("", new StringBuilder(), message));
        }

        public Builder setName(String str) {
            // The setters reject null at once with NullPointerException. The public fields can
            // still be assigned directly, and then only build's checks catch a null.
            if (str == null) {
                throw new NullPointerException(app.sync2.DebugLog.decodeString(""));
            }
            this.name = str;
            return this;
        }

        public Builder setData(byte[] bArr) {
            if (bArr == null) {
                throw new NullPointerException(app.sync2.DebugLog.decodeString(""));
            }
            this.data = bArr;
            return this;
        }

    }

    public BytePayload(String str, byte[] bArr) {
		super();
        // The constructor keeps the given array reference without copying it, so later writes to
        // that array show through data(), equals and hashCode.
        this.name = str;
        this.data = bArr;
    }

    @Override
    public String name() {
        return this.name;
    }

    @Override
    public byte[] data() {
        return this.data;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(app.sync2.DebugLog.decodeString(""));
        app.logging.LogUtils.appendText(sb, name, "");
        return sb.append(Arrays.toString(data)).append(app.sync2.DebugLog.decodeString("")).toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Values.Payload.Bytes)) {
            return false;
        }
        Values.Payload.Bytes other = (Values.Payload.Bytes) obj;
        // When the other object is a BytePayload, its field is read directly; otherwise data() is
        // used. Arrays.equals then compares the contents element by element. name must be non-null
        // here because its equals is called.
        return this.name.equals(other.name()) && Arrays.equals(this.data, other instanceof BytePayload ? ((BytePayload) other).data : other.data());
    }

    @Override
    public int hashCode() {
        // Mixes the name hash and the array-content hash with the multiplier 1000003, letting int
        // overflow wrap. Equal contents in different arrays give the same value, which matches
        // equals.
        return ((this.name.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.data);
    }
}
