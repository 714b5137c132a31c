/*
 * A Callable with two jobs, chosen by the int passed at construction. Code 0 may serialize a
 * key-data message and return it base64-encoded in a SignalResult. Any other code reads the
 * device's advertising ID and limit-ad-tracking setting into a CacheRecord. Both branches cast
 * object to the type they expect, so object and code must match.
 */
package app.ads4;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import app.sync2.StringDecoder;

public final class SignalTask implements Callable {
public final Object object;
    public final int requestMetadata;

    public SignalTask(Object object, int counter) {
        requestMetadata = counter;
        this.object = object;
    }

    @Override
    public Object call() throws IOException, ApiException, UnsupportedException {
        switch (requestMetadata) {
            case 0:
                SignalRequestHolder candidate = (SignalRequestHolder) object;
                String value = null;
                // Encoding only happens when the flag is on and the ad request's value matches the
                // decoded string; otherwise value stays null and SignalResult carries null.
                if (((Boolean) zzba.zzc().getValue(Flags.signalFlag)).booleanValue()
                        && StringDecoder.DebugLog.decodeString("")
                                .equals(zzf.zzb(candidate.request.adRequest))) {
                    LiteralByteSequence defaultSequence = ByteSequence.DEFAULT;
                    ByteOutput output = new ByteOutput();
                    try {
                        BaseMessage message = KeyDataLoader.load(
                                KeyDataReader.read(StringDecoder.DebugLog.decodeString(""))).message;
                        try {
                            int size = message.serializedSize();
                            Logger logger = CodedWriter.logger;
                            // the write buffer holds at most 4096 bytes
                            int bufferSize = size > 4096 ? 4096 : size;
                            StreamCodedWriter writer = new StreamCodedWriter(output, bufferSize);
                            message.writeTo(writer);
                            // Bytes still buffered in the writer must be flushed, or they would
                            // never reach output.
                            if (writer.position > 0) {
                                writer.flush();
                            }
                        } finally {
                            // The finally block closes output even when writeTo fails, before the
                            // outer catch runs.
                            output.close();
                        }
                    } catch (GeneralSecurityException | IOException e) {
                        zze.zza(StringDecoder.DebugLog.decodeString("")
                                .concat(e.toString()));
                        zzt.zzo().reportException(StringDecoder.DebugLog.decodeString(""), e);
                    }
                    // Android Base64 flags 11 = URL_SAFE (8) | NO_WRAP (2) | NO_PADDING (1),
                    // giving one line of URL-safe text with no trailing '='.
                    value = Base64.encodeToString(output.toSequence().toByteArray(), 11);
                    // Clears output's buffers and counters after encoding, under output's lock, so
                    // the serialized bytes are not kept there.
                    synchronized (output) {
                        output.buffers.clear();
                        output.flushedSize = 0;
                        output.bufferPosition = 0;
                    }
                }
                return new SignalResult(value);
            default:
                Context client = ((ContextHolder) object).context;
        CacheRecordBuilder builder = CacheRecord.newBuilder();
        // getAdvertisingIdInfo blocks and throws IllegalStateException on the main thread, so this
        // branch has to run on a worker thread.
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(client);
        String advertisingId = info.getId();
        // Only an ID that matches the pattern is parsed with UUID.fromString; any other non-null
        // ID is stored as returned.
        if (advertisingId != null && advertisingId.matches(StringDecoder.DebugLog.decodeString(""))) {
            UUID uuid = UUID.fromString(advertisingId);
            byte[] bytes = new byte[16];
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            // ByteBuffer writes big-endian by default, so the 16 bytes are the UUID's high half
            // followed by its low half. With flags 11 they encode to 22 characters.
            buffer.putLong(uuid.getMostSignificantBits());
            buffer.putLong(uuid.getLeastSignificantBits());
            advertisingId = Base64.encodeToString(bytes, 11);
        }
        if (advertisingId != null) {
            builder.setAdvertisingId(advertisingId);
            boolean limitAdTracking = info.isLimitAdTrackingEnabled();
            // Copy-on-write: the static setters write straight into builder.instance, so a shared
            // instance has to be copied first and the flag cleared. The same check is repeated
            // before each write.
            if (builder.needsCopy) {
                builder.ensureCopied();
                builder.needsCopy = false;
            }
            CacheRecord.setEnabled((CacheRecord) builder.instance, limitAdTracking);
            if (builder.needsCopy) {
                builder.ensureCopied();
                builder.needsCopy = false;
            }
            CacheRecord.setModeDefault((CacheRecord) builder.instance);
        }
        // With a null ID nothing is set, and the record is built with its default values.
        return (CacheRecord) builder.build();
        }
    }
}
