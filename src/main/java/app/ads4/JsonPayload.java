/*
 * Writes client name, version, extra map entries and an optional signature as one named object
 * into a caller-supplied JsonWriter.
 */
package app.ads4;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class JsonPayload implements JsonWritable {

    public final byte[] signatureBytes;

    public final String clientVersion;

    public final String clientName;

    public final Map extras;

    public JsonPayload(String clientName, String clientVersion, Map extras, byte[] signatureBytes) {
        this.clientName = clientName;
        this.clientVersion = clientVersion;
        this.extras = extras;
        this.signatureBytes = signatureBytes;
    }

    @Override
    public final void writeJson(JsonWriter out) throws IOException {
        String clientName = this.clientName;
        String clientVersion = this.clientVersion;
        Map extras = this.extras;
        byte[] signatureBytes = this.signatureBytes;
        out.name(StringDecoder.DebugLog.decodeString("")).beginObject();
        // The nested object holds only the name and version; the extras are written after it
        // closes, at the outer object's level.
        out.name(StringDecoder.DebugLog.decodeString("")).beginObject();
        out.name(StringDecoder.DebugLog.decodeString("")).value(clientName);
        out.name(StringDecoder.DebugLog.decodeString("")).value(clientVersion);
        out.endObject();
        JsonUtil.writeMap(out, extras);
        // The signature is Base64 with DEFAULT flags (padded and line-wrapped) and is omitted
        // entirely when null.
        if (signatureBytes != null) {
            out.name(StringDecoder.DebugLog.decodeString("")).value(Base64.encodeToString(signatureBytes, 0));
        }
        out.endObject();
    }
}
