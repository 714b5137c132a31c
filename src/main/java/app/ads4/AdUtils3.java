/*
 * Groups static helpers with a stateless object that serves as a Tokenizer, Callback2 and
 * VideoSink. createAdLoader reads flags from zzba.zzc() to choose between a plain SessionResolver
 * and a caching, signal-backed loader. initKeysetIfNeeded fills the shared static keyset once;
 * after that, later calls return at once. The remaining helpers are a length-prefixed index-table
 * parser, a hex encoder, a code-to-name lookup, and two log writers that build a line and write it
 * to a LogWriter.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONObject;

public final class AdUtils3 implements Tokenizer, Callback2, VideoSink {
    /**
     * Set only by initKeysetIfNeeded and only when parsing and every template check succeed. It
     * stays null after any failed or sourceless attempt, so the next call tries again.
     */
    public static BytesOperation keyset;
    public static final AdUtils3 INSTANCE = new AdUtils3();
    public static final SimpleProviderFactory EMPTY_SETTINGS = new SimpleProviderFactory(2);
    public static final AdUtils3 DEFAULT_INSTANCE = new AdUtils3();
    public static final int[] sampleRates = {48000, 44100, 32000};
    public static final int[] channelCounts = {2, 1, 2, 3, 3, 4, 4, 5};
    public static final int[] blockCounts = {1, 2, 3, 6};

    public AdUtils3() {
    }

    public AdUtils3(int i) {
    }

    /**
     * The caching loader is built only when the count flag is above zero and either the gate flag
     * is off or the chosen settings exist with enabled set. For example, count 0 always gives a
     * bare SessionResolver, and so does count 3 with the gate on and null settings.
     */
    public static RequestFactory2 createAdLoader(Context context, OptionHolder optionHolder, ServiceCache serviceCache) {
        AdSettings settings;
        BooleanFlag booleanFlag = AdFlags.useSessionFlag;
        if (((Boolean) zzba.zzc().get(booleanFlag)).booleanValue()) {
            settings = zzt.zzo().getAppSettings().zzh();
        } else {
            settings = zzt.zzo().getAppSettings().zzi();
        }
        boolean z = false;
        if (settings != null && settings.enabled) {
            z = true;
        }
        IntFlag countPref = AdFlags.countPref;
        if (((Integer) zzba.zzc().get(countPref)).intValue() > 0) {
            BooleanFlag gate = AdFlags.gate;
            if (!((Boolean) zzba.zzc().get(gate)).booleanValue() || z) {
                LoadListener loadListener = new LoadListener();
                // The cache entry is keyed by the banner format. Its adResponse must be a
                // RequestCache, because that cast supplies the size limit, and the same cached
                // executor is passed to both the signal loader and the resolved loader.
                ServiceEntry entry = serviceCache.getOrCreate(AdFormat.BANNER, context, optionHolder, new ListenerAdapter(loadListener, 8));
                Executor2 executor2;
                return new ResolvedLoader(new CachingLoader(new SessionResolver()), new SignalLoader(entry.adResponse, executor2 = ThreadPools2.cachedExecutor), entry.sessionTracker, ((RequestCache) entry.adResponse).config.sizeLimit, executor2);
            }
        }
        return new SessionResolver();
    }

    /**
     * Any argument that is not a VideoLifecycleCallbacks fails with ClassCastException; otherwise
     * only onVideoPlay is called.
     */
    @Override // app.ads4.Callback2
    public void dispatch(Object obj) {
        ((VideoController.VideoLifecycleCallbacks) obj).onVideoPlay();
    }

    /**
     * Zero passes; any negative value throws IllegalArgumentException, whose message carries the
     * processed label followed by the rejected value.
     */
    public static void requireNonNegative(int i, String str) {
        if (i < 0) {
            throw new IllegalArgumentException(TextUtil.Concat.join("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(str), i));
        }
    }

    /**
     * Builds the line once from decoded separators around the tag and the JSON text. It sends that
     * line to the debug log behind a decoded prefix, then writes it to logWriter without the
     * prefix.
     */
    public static void sendJsonLog(LogWriter logWriter, String str, JSONObject jSONObject) {
        String jSONObject2 = jSONObject.toString();
        StringBuilder sb = new StringBuilder();
        sb.append(StringTable.StringLookup.decodeString(""));
        sb.append(str);
        sb.append(StringTable.StringLookup.decodeString(""));
        sb.append(jSONObject2);
        sb.append(StringTable.StringLookup.decodeString(""));
        AdLog.logDebug(StringTable.StringLookup.decodeString("").concat(sb.toString()));
        logWriter.write(sb.toString());
    }

    public static void sendLogLine(LogWriter logWriter, String str, String str2) {
        logWriter.write(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(str).append(StringTable.StringLookup.decodeString("")).append(str2).append(StringTable.StringLookup.decodeString("")).toString());
    }

    /**
     * Codes 2 through 8 each select their own entry. Every other value, including 0, 1 and
     * negatives, takes the default, and the chosen entry always goes through decodeString.
     */
    public static String getNameForCode(int i) {
        String encoded;
        switch (i) {
            case 2:
                encoded = "";
                break;
            case 3:
                encoded = "";
                break;
            case 4:
                encoded = "";
                break;
            case 5:
                encoded = "";
                break;
            case 6:
                encoded = "";
                break;
            case 7:
                encoded = "";
                break;
            case 8:
                encoded = "";
                break;
            default:
                encoded = "";
                break;
        }
        return StringTable.StringLookup.decodeString(encoded);
    }

    /**
     * Layout: one skipped byte, an int length, then 18-byte entries of two longs and two skipped
     * bytes. A length of 60 gives 60 / 18 = 3 entries (54 bytes), and the leftover 6 bytes are
     * skipped at the end.
     */
    public static SeekTableHolder parseIndexTable(ByteReader byteReader) {
        byteReader.skip(1);
        int readInt = byteReader.readInt();
        // End of the block, measured from the position after the length is read. The final skip
        // uses it so the reader lands past the whole block even when entries stop early.
        long j = byteReader.position + ((long) readInt);
        int i = readInt / 18;
        long[] jArr = new long[i];
        long[] jArr2 = new long[i];
        for (int i2 = 0; i2 < i; i2++) {
            long readLong = byteReader.readLong();
            // A first value of -1 ends the table early, and both arrays are cut to the entries
            // already read. A marker in the second slot therefore yields one-entry arrays.
            if (readLong == -1) {
                jArr = Arrays.copyOf(jArr, i2);
                jArr2 = Arrays.copyOf(jArr2, i2);
                break;
            }
            jArr[i2] = readLong;
            jArr2[i2] = byteReader.readLong();
            byteReader.skip(2);
        }
        byteReader.skip((int) (j - byteReader.position));
        return new SeekTableHolder(jArr, jArr2);
    }

    /**
     * Source order is a non-empty keyset flag string first, then a static method fetched by
     * decoded name from dexLoader and invoked with a null receiver. If neither gives a string, the
     * method returns with keyset still null. Bad Base64 and any GeneralSecurityException are
     * swallowed, while reflection errors reach the caller.
     */
    public static void initKeysetIfNeeded(DexLoader dexLoader) throws IllegalAccessException, InvocationTargetException {
        String str;
        if (keyset != null) {
            return;
        }
        StringSetting stringSetting = AdFlags.keysetSetting;
        String str2 = (String) zzba.zzc().get(stringSetting);
        if (str2 != null && str2.length() != 0) {
            str = str2;
        } else {
            str = null;
            if (dexLoader != null) {
                Method method = dexLoader.getMethod(StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""));
                if (method != null) {
                    str = (String) method.invoke(null);
                }
            }
            if (str == null) {
                return;
            }
        }
        byte[] decoded;
        try {
            decoded = Base64Utils.decode(str, true);
        } catch (IllegalArgumentException unused) {
            return;
        }
        try {
            KeysetHandle keysetHandle = KeysetUtil.parseKeysetChecked(decoded);
            // Each template must have a non-empty value, type URL and output prefix, or a
            // GeneralSecurityException ends the whole attempt. Templates whose output prefix
            // equals one of eight decoded names are skipped, and the rest register their
            // provider's primitive set and key data.
            for (KeyTemplateMessage next : (Iterable<KeyTemplateMessage>) RegistryInit.defaultConfig.getKeyTemplates()) {
                if (!next.getValue().isEmpty()) {
                    if (!next.getTypeUrl().isEmpty()) {
                        if (!next.getOutputPrefix().isEmpty()) {
                            if (!next.getOutputPrefix().equals(StringTable.StringLookup.decodeString("")) && !next.getOutputPrefix().equals(StringTable.StringLookup.decodeString("")) && !next.getOutputPrefix().equals(StringTable.StringLookup.decodeString("")) && !next.getOutputPrefix().equals(StringTable.StringLookup.decodeString("")) && !next.getOutputPrefix().equals(StringTable.StringLookup.decodeString("")) && !next.getOutputPrefix().equals(StringTable.StringLookup.decodeString("")) && !next.getOutputPrefix().equals(StringTable.StringLookup.decodeString("")) && !next.getOutputPrefix().equals(StringTable.StringLookup.decodeString(""))) {
                                KeyManagerProvider keyManagerProvider = KeyRegistry.getProvider(next.getOutputPrefix());
                                KeyRegistry.registerPrimitiveSet(keyManagerProvider.getPrimitiveSet());
                                KeyRegistry.registerKeyData(keyManagerProvider.getKeyData(), next.isEnabled());
                            }
                        } else {
                            throw new GeneralSecurityException(StringTable.StringLookup.decodeString(""));
                        }
                    } else {
                        throw new GeneralSecurityException(StringTable.StringLookup.decodeString(""));
                    }
                } else {
                    throw new GeneralSecurityException(StringTable.StringLookup.decodeString(""));
                }
            }
            KeyRegistry.registerPrimitiveSet(new DefaultRegistrar());
            keyset = (BytesOperation) keysetHandle.getPrimitive(BytesOperation.class);
        } catch (GeneralSecurityException unused) {
        }
    }

    /**
     * Emits two characters per byte, high nibble first, from a decoded alphabet indexed 0 to 15.
     * Masking with 255 turns byte -1 into 255, giving indexes 15 and 15 rather than a negative
     * index. An empty array gives an empty string.
     */
    public static String toHex(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length + bArr.length);
        for (byte b : bArr) {
            int i = b & 255;
            String decodeString = StringTable.StringLookup.decodeString("");
            sb.append(decodeString.charAt(i >> 4));
            sb.append(decodeString.charAt(i & 15));
        }
        return sb.toString();
    }

    /**
     * Each call builds a fresh TokenIterator over the given handler and text.
     */
    @Override // app.ads4.Tokenizer
    public Iterator tokenize(ViewEventHandler viewEventHandler, CharSequence charSequence) {
        return new TokenIterator(viewEventHandler, charSequence);
    }

    /**
     * Returns a new RequestBuilder on every call, so callers never share one.
     */
    @Override // app.ads4.VideoSink
    public Object newBuilder() {
        return new RequestBuilder();
    }
}
