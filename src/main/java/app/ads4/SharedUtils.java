package app.ads4;

import android.os.Bundle;

import com.google.android.gms.ads.internal.overlay.zzo;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import javax.annotation.ParametersAreNonnullByDefault;

import org.json.JSONObject;

@ParametersAreNonnullByDefault
public final class SharedUtils implements AdSlotProvider, EventType.Encoder, JsonParser, Callback2, ObjectIntMapper {

    public static final TypedProvider SIZE_ONE_PRODUCER = new TypedProvider(1);
    public static final SharedUtils PRIMARY = new SharedUtils();
    public static final ChunkProducer CHUNK_PRODUCER = new ChunkProducer(1);
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final SharedUtils SECONDARY = new SharedUtils();
    public static final SharedUtils TERTIARY = new SharedUtils();

    public static boolean bundlesEqual(Bundle bundle1, Bundle bundle2) {
        if (bundle1 == null && bundle2 == null) {
            return true;
        } else if (bundle1 == null || bundle2 == null || bundle1.size() != bundle2.size()) {
            return false;
        } else {
            for (String key : bundle1.keySet()) {
                if (!bundle2.containsKey(key)) {
                    return false;
                }
                Object value1 = bundle1.get(key);
                Object value2 = bundle2.get(key);
                if (value1 == null || value2 == null) {
                    return value1 == null && value2 == null;
                } else if (value1 instanceof Bundle) {
                    if (!(value2 instanceof Bundle) || !bundlesEqual((Bundle) value1, (Bundle) value2)) {
                        return false;
                    }
                } else if (!value1.getClass().isArray()) {
                    if (!value1.equals(value2)) {
                        return false;
                    }
                } else {
                    int length = java.lang.reflect.Array.getLength(value1);
                    if (!value2.getClass().isArray() || length != java.lang.reflect.Array.getLength(value2)) {
                        return false;
                    }
                    for (int i = 0; i < length; i++) {
                        if (!ApiUtils.FeatureComparator.areEqual(java.lang.reflect.Array.get(value1, i), java.lang.reflect.Array.get(value2, i))) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
    }

    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            try {
                Object result = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return result;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    @Override
    public final void encode(EventType.EncoderContext context) {
        StringBuilder sb = TextFormatter.SqlStatements.newBuilder('\u0000');
        while (true) {
            if (context.hasMoreCharacters()) {
                sb.append(context.currentChar());
                context.position++;
                if (EventType.Lookahead.lookAheadTest(context.message, context.position, 5) != 5) {
                    context.newMode = 0;
                    break;
                }
            } else {
                break;
            }
        }
        int length = sb.length() - 1;
        int dataCount = length + context.codewordCount() + 1;
        context.updateSymbolInfo(dataCount);
        boolean hasRemaining = (context.symbolInfo.dataCapacity - dataCount) + 0 > 0;
        if (context.hasMoreCharacters() || hasRemaining) {
            if (length <= 249) {
                sb.setCharAt(0, (char) length);
            } else if (length <= 1555) {
                sb.setCharAt(0, (char) ((length / 250) + 249));
                sb.insert(1, (char) (length % 250));
            } else {
                throw new IllegalStateException(StringTable.StringLookup.decodeString("") + length);
            }
        }
        int length2 = sb.length();
        for (int i = 0; i < length2; i++) {
            char current = sb.charAt(i);
            int randomized = current + (((context.codewordCount() + 1) * 149) % 255) + 1;
            if (randomized > 255) {
                randomized -= 256;
            }
            context.writeCodeword((char) randomized);
        }
    }

    @Override
    public final int match(Object obj) {
        NamedEntry entry = (NamedEntry) obj;
        Pattern pattern = EntryPatterns.PATTERN;
        return entry.name.startsWith(StringTable.StringLookup.decodeString("")) ? 1 : 0;
    }

    @Override
    public final void dispatch(Object obj) {
        ((zzo) obj).zzbs();
    }

    @Override
    public final StreamExtractor[] getSlots() {
        return new StreamExtractor[]{new DefaultStreamExtractor()};
    }

    public static Date dateFromSerial(long serial) {
        return new Date((serial + -2082844800) * 1000);
    }

    public static void notifyFailure(ExecutableFuture future, String reason) {
        EventDispatcher4.addCallback(future, new LoggingCallback(reason, 3), ThreadPools2.inlineExecutor);
    }

    @Override
    public Object fromJson(JSONObject json) {
        Charset charset = Constants.charset;
        return new ByteArrayInputStream(json.toString().getBytes(Constants.charset));
    }
}
